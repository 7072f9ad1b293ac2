/*
 * Plays the bound row's file by handing it to an audio-capable app as an ACTION_VIEW intent, the
 * same intent MergeTempOpenListener builds.
 */
package com.sellavel.mp3merger.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

class MergeTempPlayListener implements View.OnClickListener {
    final MergeTempAdapter adapter;
    final int position;

    MergeTempPlayListener(MergeTempAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();

        intent.setAction(android.content.Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File((String) adapter.tempPaths.get(position))), "audio/*");

        adapter.context.startActivity(intent);
    }
}
