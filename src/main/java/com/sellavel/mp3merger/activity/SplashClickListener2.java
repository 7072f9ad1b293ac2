package com.sellavel.mp3merger.activity;

import android.view.View;

class SplashClickListener2 implements android.view.View.OnClickListener {
    final SplashActivity activity;

    @Override
    public void onClick(View view) {
        // All handling is in onExitClicked; this only forwards the click.
        activity.onExitClicked();
    }

    SplashClickListener2(SplashActivity splashactivity) {
        activity = splashactivity;
    }
}
