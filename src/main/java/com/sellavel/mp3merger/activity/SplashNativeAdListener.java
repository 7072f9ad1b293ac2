package com.sellavel.mp3merger.activity;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellavel.mp3merger.R;
import com.facebook.ads.MediaView;
import com.facebook.ads.a_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills the splash screen's native ad; load errors and the other callbacks are ignored.
 */
class SplashNativeAdListener implements com.facebook.ads.i {
    final SplashActivity activity;

    SplashNativeAdListener(SplashActivity splashactivity) {
        activity = splashactivity;
    }

    @Override
    public void a(a_2 ad, com.facebook.ads.h error) {
    }

    // Fills the native ad layout once the ad has loaded
    @Override
    public void c(a_2 ad) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflated with the container as parent so its layout params apply, but not attached; the
        // next line attaches it exactly once.
        activity.nativeAdView = (LinearLayout) inflater.inflate(R.layout.ad_unit, activity.adContainer, false);
        activity.adContainer.addView(activity.nativeAdView);
        ImageView icon = (ImageView) activity.nativeAdView.findViewById(R.id.native_ad_icon);
        TextView title = (TextView) activity.nativeAdView.findViewById(R.id.native_ad_title);
        MediaView mediaview = (MediaView) activity.nativeAdView.findViewById(R.id.native_ad_media);
        TextView textview = (TextView) activity.nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView textview1 = (TextView) activity.nativeAdView.findViewById(R.id.native_ad_body);
        Button button = (Button) activity.nativeAdView.findViewById(R.id.native_ad_call_to_action);
        title.setText(activity.nativeAd.f());
        textview.setText(activity.nativeAd.i());
        textview1.setText(activity.nativeAd.g());
        button.setText(activity.nativeAd.h());
        com.facebook.ads.ab.a(activity.nativeAd.d(), icon);
        mediaview.setNativeAd(activity.nativeAd);
        // Looked up in the activity, not in the inflated ad view.
        LinearLayout adChoicesContainer = (LinearLayout) activity.findViewById(R.id.ad_choices_container);
        // Each load adds another view here and to adContainer; nothing removes views from an
        // earlier load.
        adChoicesContainer.addView(new com.facebook.ads.b(activity, activity.nativeAd, true));
        List clickableViews = new ArrayList();
        clickableViews.add(title);
        // Only the title and the call-to-action button are registered as clickable; icon, media
        // and body are not.
        clickableViews.add(button);
        activity.nativeAd.a(activity.adContainer, clickableViews);
    }

    @Override
    public void d(a_2 ad) {
    }

    @Override
    public void e(a_2 ad) {
    }
}
