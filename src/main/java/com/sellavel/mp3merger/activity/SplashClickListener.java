package com.sellavel.mp3merger.activity;

import android.view.View;

/**
 * Forwards a click to SplashActivity.onPrivacyClicked and holds no state of its own.
 */
class SplashClickListener implements View.OnClickListener {
    final SplashActivity activity;

    SplashClickListener(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    @Override
    public void onClick(View view) {
        activity.onPrivacyClicked();
    }
}
