/*
 * Opens TrimmedActivity for the bound row, passing its position and path as extras.
 */
package com.sellavel.mp3merger.adapter;

import android.content.Intent;
import android.view.View;

import com.sellavel.mp3merger.activity.TrimmedActivity;
import com.sellavel.mp3merger.helper.PlaybackState;
import com.sellavel.mp3merger.helper.TrimSettings;

class MergedCutListener implements View.OnClickListener {
    final MergedAdapter adapter;
    final int position;

    MergedCutListener(MergedAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        Intent trim = new Intent(adapter.context, TrimmedActivity.class);
        trim.putExtra("songpostion", position);
        // These static fields are set before startActivity, so they already hold this row's values
        // when the activity is launched.
        TrimSettings.mode = 0;
        TrimSettings.enabled = false;
        PlaybackState.songPosition = position;
        trim.putExtra("audiofilename", (String) adapter.paths.get(position));
        adapter.context.startActivity(trim);
    }
}
