/*
 * Handles the delete dialog that the options menu opens for a TrimmedAdapter row. It reaches the
 * adapter and the row position through MenuItemClickListener and then ItemMenuClickListener. On
 * the positive button it deletes the file if it exists, drops the entry from the list and asks the
 * media scanner to rescan the path. It then refreshes the list and shows a toast when no entries
 * are left.
 */
package com.sellavel.mp3merger.adapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import java.io.File;

class ConfirmDeleteMenuListener implements DialogInterface.OnClickListener {

    final MenuItemClickListener menuListener;
    
    ConfirmDeleteMenuListener(final MenuItemClickListener menuListener){
        this.menuListener = menuListener;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) 
    {
        // Only BUTTON_POSITIVE acts; the Cancel button falls to the default branch.
        switch (which) 
        {
            case DialogInterface.BUTTON_POSITIVE:

                // The position was fixed when the row was bound, so it is valid only while the
                // list has not shifted since then.
                File file = new File(menuListener.itemListener.adapter.files.get(menuListener.itemListener.position));
                if (file.exists()) {
                    file.delete();
                }

                //Deleting Item from List
                menuListener.itemListener.adapter.files.remove(menuListener.itemListener.position);
                // Asks the media scanner to scan the path, so the media store can update its entry
                // for the deleted file.
                menuListener.itemListener.adapter.context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(String.valueOf(file)))));

                //Refreshing the List
                menuListener.itemListener.adapter.notifyDataSetChanged();
                
                if (menuListener.itemListener.adapter.files.size() == 0) 
                {
                    Toast.makeText(menuListener.itemListener.adapter.context, "No Audio Found..", Toast.LENGTH_LONG).show();
                }
                break;

            default:
                break;
        }
    }
}
