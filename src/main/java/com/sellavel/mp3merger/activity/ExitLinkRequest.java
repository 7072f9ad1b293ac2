/*
 * Runnable that sends the exit-screen link request for AppConfig.appId and hands the reply to
 * ExitLinkCallback, which reaches the activity through this request.
 */
package com.sellavel.mp3merger.activity;

import com.sellavel.mp3merger.helper.AdLoader;
import com.sellavel.mp3merger.helper.AppConfig;

class ExitLinkRequest implements Runnable {
    final ExitActivity activity;

    ExitLinkRequest(ExitActivity exitActivity) {
        activity = exitActivity;
    }

    @Override
    public void run() {
        AdLoader.load("", "app_link/colouring_exit/" + AppConfig.appId, false, new ExitLinkCallback(this));
    }
}
