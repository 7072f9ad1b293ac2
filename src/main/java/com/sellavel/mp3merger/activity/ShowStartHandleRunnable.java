/*
 * Shows the start marker again by setting startVisible and restoring the marker view to full
 * opacity.
 */
package com.sellavel.mp3merger.activity;

class ShowStartHandleRunnable implements Runnable {
    final TrimmedActivity activity;

    ShowStartHandleRunnable(TrimmedActivity trimmedActivity) {
        activity = trimmedActivity;
    }

    @Override
    public void run() {
        activity.startVisible = true;
        activity.startMarker.setAlpha(1.0f);
    }
}
