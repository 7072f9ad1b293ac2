/*
 * While audio is playing, moves the start marker to the current playback position in waveform
 * pixels and redraws. Unlike the end-marker listener, it keeps playing.
 */
package com.sellavel.mp3merger.activity;

import android.view.View;

class SetStartMarkerClickListener implements View.OnClickListener {
    final TrimmedActivity activity;

    SetStartMarkerClickListener(TrimmedActivity trimmedActivity) {
        activity = trimmedActivity;
    }

    @Override
    public void onClick(View view) {
        if (activity.isPlaying) {
            activity.startPos = activity.waveformView.millisecsToPixels(activity.player.getCurrentPosition());
            activity.updateDisplay();
        }
    }
}
