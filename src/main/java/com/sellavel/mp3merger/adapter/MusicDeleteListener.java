/*
 * Deletes the confirmed song in this order: the file if it exists, then its list entry, then a
 * media scan request and a list refresh, with a toast once the list is empty.
 */
package com.sellavel.mp3merger.adapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.sellavel.mp3merger.model.AudioInfo;

import java.io.File;

class MusicDeleteListener implements DialogInterface.OnClickListener {
    final MusicMenuListener menuListener;

    MusicDeleteListener(MusicMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            // Cancel arrives as a different which value and matches no case, so nothing happens.
            case DialogInterface.BUTTON_POSITIVE:

                File k = new File(((AudioInfo) menuListener.optionsListener.adapter.songs.get(menuListener.optionsListener.position)).getPath());

                if ( k.exists() ) {
                    k.delete();
                }
                // position is an int, so this removes by index; k already holds the path needed
                // for the scan below.
                menuListener.optionsListener.adapter.songs.remove(menuListener.optionsListener.position);
                menuListener.optionsListener.adapter.context.sendBroadcast(
                        new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                Uri.fromFile(new File( String.valueOf(k)))));
                menuListener.optionsListener.adapter.notifyDataSetChanged();


                // An empty list after removal only triggers a toast; nothing else changes.
                if (menuListener.optionsListener.adapter.songs.size() == 0) {
                    Toast.makeText(menuListener.optionsListener.adapter.context, "No Audio Found..", Toast.LENGTH_LONG).show();

                }


        }
    }
}
