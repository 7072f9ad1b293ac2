package com.sellavel.mp3merger.activity;

import com.google.android.gms.ads.a_2;

/**
 * Only callback a does anything: it asks the activity to load the next AdMob interstitial.
 */
class MainInterstitialListener extends a_2 {
    final MainActivity activity;

    MainInterstitialListener(MainActivity adActivity) {
        activity = adActivity;
    }

    @Override
    public void a() {
        activity.loadAdMobInterstitial();
    }

    @Override
    public void b() {
    }

    @Override
    public void c() {
    }
}
