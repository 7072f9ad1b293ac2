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
        // The request path ends with AppConfig.appId, read each time this runs rather than at
        // construction.
        AdLoader.load("", (new StringBuilder()).append("app_link/colouring_exit/").append(AppConfig.appId).toString(), false, new ExitLinkCallback(this));
    }
}
