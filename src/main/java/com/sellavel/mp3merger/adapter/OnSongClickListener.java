package com.sellavel.mp3merger.adapter;

import com.sellavel.mp3merger.model.AudioInfo;

/**
 * A callback that receives the AudioInfo of the song row that was tapped.
 */
public interface OnSongClickListener {
    
    void onSongClick(AudioInfo track);
    
}
