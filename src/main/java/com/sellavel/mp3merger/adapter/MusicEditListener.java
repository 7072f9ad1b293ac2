package com.sellavel.mp3merger.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.sellavel.mp3merger.model.AudioInfo;

import java.io.File;

/**
 * Plays the row's file in an outside audio app, as MergeTempPlayListener does.
 */
class MusicEditListener implements View.OnClickListener {
    final MusicAdapter adapter;
    final int position;

    MusicEditListener(MusicAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(((AudioInfo) adapter.songs.get(position)).getPath())), "audio/*");
        adapter.context.startActivity(intent);
    }
}
