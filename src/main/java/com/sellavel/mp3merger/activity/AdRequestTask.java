/*
 * Starts an ad lookup by passing a path built from AppConfig.appId to AdLoader.load, with an
 * AdResponseHandler receiving the reply.
 */
package com.sellavel.mp3merger.activity;

import com.sellavel.mp3merger.helper.AdLoader;
import com.sellavel.mp3merger.helper.AppConfig;

class AdRequestTask implements Runnable {
    final SplashActivity activity;

    AdRequestTask(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    @Override
    public void run() {
        AdLoader.load("", "ads/" + AppConfig.appId, false, new AdResponseHandler(this));
    }
}
