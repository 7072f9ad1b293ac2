package com.sellavel.mp3merger.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

/**
 * Plays a row's file in an outside audio app, as MergeTempPlayListener does. The row listeners
 * below pass it their adapter's context and the row's path.
 */
class PlayFileListener implements View.OnClickListener {
    final Context context;
    final String path;

    PlayFileListener(Context context, String path) {
        this.context = context;
        this.path = path;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), "audio/*");
        context.startActivity(intent);
    }
}
