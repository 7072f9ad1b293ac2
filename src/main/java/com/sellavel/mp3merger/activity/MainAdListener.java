package com.sellavel.mp3merger.activity;

import com.facebook.ads.a_2;

/**
 * Listener for facebookInterstitial; only callback b does anything, every other callback is empty.
 */
class MainAdListener implements com.facebook.ads.z {
    final MainActivity activity;

    MainAdListener(MainActivity adActivity) {
        activity = adActivity;
    }

    @Override
    public void a(a_2 ad) {
    }

    @Override
    public void a(a_2 ad, com.facebook.ads.h error) {
    }

    @Override
    public void b(a_2 ad) {
        activity.facebookInterstitial.a();
    }

    @Override
    public void c(a_2 ad) {
    }

    @Override
    public void d(a_2 ad) {
    }

    @Override
    public void e(a_2 ad) {
    }
}
