/*
 * A click on the start marker starts playback from startPos, the marker's position in waveform
 * pixels.
 */
package com.sellavel.mp3merger.activity;

import android.view.View;

class StartMarkerClickListener implements View.OnClickListener {
    final TrimmedActivity activity;

    StartMarkerClickListener(TrimmedActivity trimmedActivity) {
        activity = trimmedActivity;
    }

    @Override
    public void onClick(View view) {
        activity.startPlayback(activity.startPos);
    }
}
