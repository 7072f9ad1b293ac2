/*
 * Opens TrimmedActivity for the bound song, passing its position and its AudioInfo path as extras.
 */
package com.sellavel.mp3merger.adapter;

import android.content.Intent;
import android.view.View;

import com.sellavel.mp3merger.activity.TrimmedActivity;
import com.sellavel.mp3merger.helper.PlaybackState;
import com.sellavel.mp3merger.helper.TrimSettings;
import com.sellavel.mp3merger.model.AudioInfo;

class MusicCutListener implements View.OnClickListener {
    final MusicAdapter adapter;
    final int position;

    MusicCutListener(MusicAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        Intent trim = new Intent(adapter.context, TrimmedActivity.class);
        trim.putExtra("songpostion", position);
        // Static trim and playback state is set before startActivity, with the same values
        // MusicMenuListener's cut item sets.
        TrimSettings.mode = 0;
        TrimSettings.enabled = false;
        PlaybackState.songPosition = position;
        // The path comes from AudioInfo.getPath, not from the displayed file name.
        trim.putExtra("audiofilename", ((AudioInfo) adapter.songs.get(position)).getPath());
        adapter.context.startActivity(trim);
    }
}
