/*
 * Rewind button listener: while audio is playing it jumps back five seconds, and otherwise it
 * moves focus to the start marker.
 */
package com.sellavel.mp3merger.activity;

import android.view.View;

class RewindClickListener implements View.OnClickListener {

    final TrimmedActivity activity;

    RewindClickListener(TrimmedActivity trimmedActivity) {
        activity = trimmedActivity;
    }

    @Override
    public void onClick(View view) {
        if (activity.isPlaying) {
            // The seek is clamped to playStartMsec. At 3000 with a start of 1000, it goes to 1000
            // rather than -2000.
            int position = activity.player.getCurrentPosition() - 5000;
            activity.player.seekTo(position < activity.playStartMsec ? activity.playStartMsec : position);
            return;
        }
        activity.startMarker.requestFocus();
        activity.focusMarker(activity.startMarker);
    }
}
