/*
 * Facebook native ad listener for the splash screen. When the ad loads, it inflates the ad_unit
 * layout into adContainer and stores it as nativeAdView. It then fills the title, social context,
 * body, call-to-action and icon from activity.nativeAd and binds the media view. Finally it adds
 * an AdChoices view and registers the container for clicks. Errors, clicks and impressions are
 * ignored, so a failed load adds nothing to the screen.
 */
package com.sellavel.mp3merger.activity;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellavel.mp3merger.R;
import com.facebook.ads.MediaView;
import com.facebook.ads.Ad;

import java.util.ArrayList;
import java.util.List;

class SplashNativeAdListener implements com.facebook.ads.AdListener {
    final SplashActivity activity;

    SplashNativeAdListener(SplashActivity splashactivity) {
        activity = splashactivity;
    }

    @Override
    public void onError(Ad ad, com.facebook.ads.AdError error) {
    }

    // Fills the native ad layout once the ad has loaded
    @Override
    public void onAdLoaded(Ad ad) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        // With attachToRoot false the container only supplies layout params, and the next line
        // adds the view; each call adds one more view to adContainer.
        activity.nativeAdView = (LinearLayout) inflater.inflate(R.layout.ad_unit, activity.adContainer, false);
        activity.adContainer.addView(activity.nativeAdView);
        ImageView icon = (ImageView) activity.nativeAdView.findViewById(R.id.native_ad_icon);
        TextView title = (TextView) activity.nativeAdView.findViewById(R.id.native_ad_title);
        MediaView mediaview = (MediaView) activity.nativeAdView.findViewById(R.id.native_ad_media);
        TextView textview = (TextView) activity.nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView textview1 = (TextView) activity.nativeAdView.findViewById(R.id.native_ad_body);
        Button button = (Button) activity.nativeAdView.findViewById(R.id.native_ad_call_to_action);
        title.setText(activity.nativeAd.getAdTitle());
        textview.setText(activity.nativeAd.getAdSocialContext());
        textview1.setText(activity.nativeAd.getAdBody());
        button.setText(activity.nativeAd.getAdCallToAction());
        // The icon is fetched and set by the ad library rather than from a local resource.
        com.facebook.ads.NativeAd.downloadAndDisplayImage(activity.nativeAd.getAdIcon(), icon);
        mediaview.setNativeAd(activity.nativeAd);
        LinearLayout adChoicesContainer = (LinearLayout) activity.findViewById(R.id.ad_choices_container);
        // The AdChoices holder is found through the activity rather than inside nativeAdView, and
        // each call adds another AdChoicesView to it.
        adChoicesContainer.addView(new com.facebook.ads.AdChoicesView(activity, activity.nativeAd, true));
        // Only the title and the call-to-action button are clickable, while adContainer as a whole
        // is the view registered for impressions.
        List clickableViews = new ArrayList();
        clickableViews.add(title);
        clickableViews.add(button);
        activity.nativeAd.registerViewForInteraction(activity.adContainer, clickableViews);
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
