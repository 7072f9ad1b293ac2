/*
 * Opens TrimmedActivity for the row at the bind-time position. It passes the index under
 * "songpostion" and the file path under "audiofilename".
 */
package com.sellavel.mp3merger.adapter;

import android.content.Intent;
import android.view.View;

import com.sellavel.mp3merger.activity.TrimmedActivity;
import com.sellavel.mp3merger.helper.PlaybackState;
import com.sellavel.mp3merger.helper.TrimSettings;

class OpenTrimmedClickListener implements View.OnClickListener {
    
    final TrimmedAdapter adapter;
    final int position;
    
    OpenTrimmedClickListener(final TrimmedAdapter adapter, final int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) 
    {
        Intent audioIntent = new Intent(adapter.context, TrimmedActivity.class);
        audioIntent.putExtra("songpostion", position);
        // These static fields are written before startActivity, in the same order as the cut item
        // in MenuItemClickListener.
        TrimSettings.mode = 0;
        TrimSettings.enabled = false;
        PlaybackState.songPosition = position;
        audioIntent.putExtra("audiofilename", adapter.files.get(position));
        adapter.context.startActivity(audioIntent);
    }

}
