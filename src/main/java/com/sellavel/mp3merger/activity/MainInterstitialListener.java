package com.sellavel.mp3merger.activity;

import com.google.android.gms.ads.AdListener;

/**
 * Only onAdClosed does anything: it asks the activity to load the next AdMob interstitial.
 */
class MainInterstitialListener extends AdListener {
    final MainActivity activity;

    MainInterstitialListener(MainActivity adActivity) {
        activity = adActivity;
    }

    @Override
    public void onAdClosed() {
        activity.loadAdMobInterstitial();
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdLoaded() {
    }
}
