package com.sellavel.mp3merger.activity;

import android.view.View;

class SetEndMarkerClickListener implements View.OnClickListener {
    final TrimmedActivity activity;

    /**
     * While audio is playing, moves the end marker to the current playback position, converted
     * from milliseconds to waveform pixels. It then redraws and pauses playback. When nothing is
     * playing, the click does nothing.
     */
    SetEndMarkerClickListener(TrimmedActivity trimmedActivity) {
        activity = trimmedActivity;
    }

    @Override
    public void onClick(View view) {
        if (activity.isPlaying) {
            activity.endPos = activity.waveformView.millisecsToPixels(activity.player.getCurrentPosition());
            activity.updateDisplay();
            activity.pausePlayback();
        }
    }
}
