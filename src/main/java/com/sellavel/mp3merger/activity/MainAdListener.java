/*
 * Facebook interstitial listener for the main screen. It reloads the same interstitial as soon as
 * one is dismissed, so a new ad can be loading for the next showFacebookInterstitial call. Because
 * onError is empty, a failed load is not retried from here.
 */
package com.sellavel.mp3merger.activity;

import com.facebook.ads.Ad;

/**
 * Listener for facebookInterstitial; only onInterstitialDismissed does anything, every other callback is empty.
 */
class MainAdListener implements com.facebook.ads.InterstitialAdListener {
    final MainActivity activity;

    MainAdListener(MainActivity adActivity) {
        activity = adActivity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onError(Ad ad, com.facebook.ads.AdError error) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        activity.facebookInterstitial.loadAd();
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
