/*
 * Forward button listener: while audio is playing it skips ahead five seconds, and otherwise it
 * moves focus to the end marker.
 */
package com.sellavel.mp3merger.activity;

import android.view.View;

class ForwardClickListener implements View.OnClickListener {
    final TrimmedActivity activity;

    ForwardClickListener(TrimmedActivity trimmedActivity) {
        activity = trimmedActivity;
    }

    @Override
    public void onClick(View view) {
        if (activity.isPlaying) {
            // The seek is clamped to playEndMsec. At 58000 with an end of 60000, it goes to 60000
            // rather than 63000.
            int position = activity.player.getCurrentPosition() + 5000;
            activity.player.seekTo(position > activity.playEndMsec ? activity.playEndMsec : position);
            return;
        }
        activity.endMarker.requestFocus();
        activity.focusMarker(activity.endMarker);
    }
}
