/*
 * Wraps the activity's updateDisplay as a Runnable so it can be posted to a handler.
 */
package com.sellavel.mp3merger.activity;

class RefreshRunnable implements Runnable {
    final TrimmedActivity activity;

    RefreshRunnable(TrimmedActivity trimmedActivity) {
        activity = trimmedActivity;
    }

    @Override
    public void run() {
        activity.updateDisplay();
    }
}
