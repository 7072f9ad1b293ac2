/*
 * On click, casts the entry at the bind-time position in the adapter's songs list to AudioInfo and
 * passes it to the adapter's callback. It then logs the click at error level.
 */
package com.sellavel.mp3merger.adapter;

import android.util.Log;
import android.view.View;

import com.sellavel.mp3merger.model.AudioInfo;

class MusicItemClickListener implements View.OnClickListener {
    
    final MusicAdapter adapter;
    final int position;
    
    MusicItemClickListener(final MusicAdapter adapter, final int position) {
        this.adapter=adapter;
        this.position=position;
    }

    @Override public void onClick(View v) {
        adapter.callback.onSongClick((AudioInfo) adapter.songs.get(position));
        Log.e("TAGH", "MusicAdapter Click ");
    }

}
