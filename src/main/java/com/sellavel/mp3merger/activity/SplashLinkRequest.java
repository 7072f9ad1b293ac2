/*
 * Runnable that sends the splash-screen link request for AppConfig.appId and passes the reply to
 * SplashLinkCallback, which reaches the activity through this request.
 */
package com.sellavel.mp3merger.activity;

import com.sellavel.mp3merger.helper.AdLoader;
import com.sellavel.mp3merger.helper.AppConfig;

class SplashLinkRequest implements Runnable {
    final SplashActivity activity;

    SplashLinkRequest(SplashActivity splashactivity) {
        activity = splashactivity;
    }

    @Override
    public void run() {
        AdLoader.load("", "app_link/colouring_splash/" + AppConfig.appId, false, new SplashLinkCallback(this));
    }
}
