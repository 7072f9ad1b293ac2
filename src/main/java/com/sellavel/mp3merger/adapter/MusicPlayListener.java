/*
 * Passes the Music adapter's context and the AudioInfo path at the row's position to
 * PlayFileListener.
 */
package com.sellavel.mp3merger.adapter;

import com.sellavel.mp3merger.model.AudioInfo;

/**
 * The Music row's play button.
 */
class MusicPlayListener extends PlayFileListener {

    MusicPlayListener(MusicAdapter adapter, int position) {
        super(adapter.context, ((AudioInfo) adapter.songs.get(position)).getPath());
    }
}
