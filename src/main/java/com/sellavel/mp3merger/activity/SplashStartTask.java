package com.sellavel.mp3merger.activity;

class SplashStartTask implements Runnable {
    final SplashActivity activity;

    SplashStartTask(SplashActivity splashactivity) {
        activity = splashactivity;
    }

    @Override
    public void run() {
        // Only forwards to openMainScreen, so this can be scheduled as a Runnable.
        activity.openMainScreen();
    }
}
