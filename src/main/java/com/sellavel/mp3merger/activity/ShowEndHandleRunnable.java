/*
 * Shows the end marker again by setting endVisible and restoring the marker view to full opacity.
 */
package com.sellavel.mp3merger.activity;

class ShowEndHandleRunnable implements Runnable {
    final TrimmedActivity activity;

    ShowEndHandleRunnable(TrimmedActivity trimmedActivity) {
        activity = trimmedActivity;
    }

    @Override
    public void run() {
        activity.endVisible = true;
        activity.endMarker.setAlpha(1.0f);
    }
}
