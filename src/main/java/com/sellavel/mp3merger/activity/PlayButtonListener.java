/*
 * Click listener for the play button; all playback logic stays in the activity's onPlayClicked.
 */
package com.sellavel.mp3merger.activity;

import android.view.View;

class PlayButtonListener implements View.OnClickListener {

    final TrimmedActivity activity;

    PlayButtonListener(TrimmedActivity trimmedActivity) {
        activity = trimmedActivity;
    }

    @Override
    public void onClick(View view) {
        activity.onPlayClicked();
    }
}
