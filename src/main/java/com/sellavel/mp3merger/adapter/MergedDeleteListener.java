/*
 * Carries out a delete confirmed in the dialog opened by MergedMenuListener, for the row its
 * TrimmedOptionsListener was bound to.
 */
package com.sellavel.mp3merger.adapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import java.io.File;

class MergedDeleteListener implements DialogInterface.OnClickListener {
    final MergedMenuListener menuListener;

    MergedDeleteListener(MergedMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            // Only the Delete button acts; Cancel reaches the switch and matches no case.
            case DialogInterface.BUTTON_POSITIVE:

                // The File is built before the list entry is removed, because its path is still
                // needed for the media scan broadcast.
                File k = new File((String) menuListener.optionsListener.adapter.paths.get(menuListener.optionsListener.position));

                if (k.exists()) {
                    k.delete();
                }
                menuListener.optionsListener.adapter.paths.remove(menuListener.optionsListener.position);
                // String.valueOf(k) is k's path, so this asks the media scanner to rescan the
                // deleted file's path.
                menuListener.optionsListener.adapter.context.sendBroadcast(
                        new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                Uri.fromFile(new File(String.valueOf(k)))));
                menuListener.optionsListener.adapter.notifyDataSetChanged();


                // An empty list after removal only triggers a toast; nothing else changes.
                if (menuListener.optionsListener.adapter.paths.size() == 0) {
                    Toast.makeText(menuListener.optionsListener.adapter.context, "No Audio Found..", Toast.LENGTH_LONG).show();

                }


        }
    }
}
