/*
 * Timer task that copies startPos and endPos into the start and end time fields, then posts
 * activity.timerRunnable again after 100 ms.
 */
package com.sellavel.mp3merger.activity;

class RefreshDisplayRunnable implements Runnable {

    final TrimmedActivity activity;

    RefreshDisplayRunnable(TrimmedActivity trimmedActivity) {
        activity = trimmedActivity;
    }

    @Override
    public void run() {
        // A field is rewritten only when its position changed since the last write and the field
        // is not focused. This keeps the display from overwriting text the user is typing.
        if (!(activity.startPos == activity.lastDisplayedStartPos || activity.startText.hasFocus())) {
            activity.startText.setText(activity.formatTime(activity.startPos));
            activity.lastDisplayedStartPos = activity.startPos;
        }
        if (!(activity.endPos == activity.lastDisplayedEndPos || activity.endText.hasFocus())) {
            activity.endText.setText(activity.formatTime(activity.endPos));
            activity.lastDisplayedEndPos = activity.endPos;
        }
        // Reschedule to keep the time fields in sync
        activity.handler.postDelayed(activity.timerRunnable, 100);
    }
}
