/*
 * Runnable that sets the splash activity's busy flag back to false each time it runs.
 */
package com.sellavel.mp3merger.activity;

class SplashFlagReset implements Runnable {
    final SplashActivity activity;

    SplashFlagReset(SplashActivity splashactivity) {
        activity = splashactivity;
    }

    @Override
    public void run() {
        activity.busy = false;
    }
}
