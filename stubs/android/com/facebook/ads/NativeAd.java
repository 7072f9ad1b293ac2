// Stand-in for Facebook Audience Network's NativeAd: loads a blank test ad (empty texts, icon
// without URL) synchronously; clicks on registered views are reported; no network.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import java.util.List;

public class NativeAd implements Ad {
    private AdListener listener;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) {
            listener.onAdLoaded(this);
        }
    }

    public String getAdTitle() {
        return "";
    }

    public String getAdSocialContext() {
        return "";
    }

    public String getAdBody() {
        return "";
    }

    public String getAdCallToAction() {
        return "";
    }

    public Image getAdIcon() {
        return new Image();
    }

    public static void downloadAndDisplayImage(Image image, ImageView imageView) {
        imageView.setImageDrawable(null);
    }

    public void registerViewForInteraction(View view, List clickViews) {
        for (Object v : clickViews) {
            ((View) v).setOnClickListener(new ClickReporter(this));
        }
    }

    private static class ClickReporter implements View.OnClickListener {
        private final NativeAd ad;

        ClickReporter(NativeAd ad) {
            this.ad = ad;
        }

        @Override
        public void onClick(View v) {
            if (ad.listener != null) {
                ad.listener.onAdClicked(ad);
            }
        }
    }

    /** A blank ad's icon: nothing to show. */
    public static class Image {
    }
}
