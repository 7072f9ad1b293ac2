/*
 * Runnable that attaches the splash activity's own adapter to its appGrid, reading both fields at
 * the moment it runs.
 */
package com.sellavel.mp3merger.activity;

class SplashAdapterSetter implements Runnable {
    final SplashActivity activity;

    SplashAdapterSetter(SplashActivity splashactivity) {
        activity = splashactivity;
    }

    @Override
    public void run() {
        activity.appGrid.setAdapter(activity.adapter);
    }
}
