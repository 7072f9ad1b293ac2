package com.sellavel.mp3merger.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

/**
 * Plays the row's file in an outside audio app, as MergeTempPlayListener does.
 */
class PlayClickListener implements View.OnClickListener {
    final TrimmedAdapter adapter;
    final int position;

    PlayClickListener(TrimmedAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(adapter.files.get(position))), "audio/*");
        adapter.context.startActivity(intent);
    }
}
