/*
 * Click listener that forwards a click to SplashActivity's onRetryClicked and keeps no state of
 * its own.
 */
package com.sellavel.mp3merger.activity;

import android.view.View;

class SplashRetryListener implements View.OnClickListener {
    final SplashActivity activity;

    SplashRetryListener(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    @Override
    public void onClick(View view) {
        activity.onRetryClicked();
    }
}
