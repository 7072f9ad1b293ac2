/*
 * Handles the buttons of the delete dialog for a MyCreationAdapter row. Only the positive button
 * does anything. It deletes the file at the listener's bind-time position if the file exists and
 * removes that entry from the adapter's list. It then asks the media scanner to rescan the path
 * and refreshes the whole list, showing a toast once the list is empty.
 */
package com.sellavel.mp3merger.adapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import java.io.File;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    
    final DeleteClickListener deleteListener;
    
    ConfirmDeleteListener(final DeleteClickListener deleteListener){
        this.deleteListener = deleteListener;
    }        
    
    @Override
    public void onClick(DialogInterface dialog, int which) 
    {
        // The Cancel button reaches the default branch and changes nothing.
        switch (which) 
        {
            case DialogInterface.BUTTON_POSITIVE:

                // The list entry is removed below whether or not the delete succeeded.
                File file = new File(deleteListener.adapter.files.get(deleteListener.position));
                if (file.exists()) 
                {
                    file.delete();
                }

                //Deleting Item from List
                deleteListener.adapter.files.remove(deleteListener.position);
                // Asks the media scanner to scan the path, so the media store can catch up with
                // the removed file.
                deleteListener.adapter.context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(String.valueOf(file)))));

                //Refreshing the List
                deleteListener.adapter.notifyDataSetChanged();
                // Checked after the removal, so deleting the last remaining entry is what triggers
                // the toast.
                if(deleteListener.adapter.files.size()==0)
                {
                    Toast.makeText(deleteListener.adapter.context, "No Audio Found..", Toast.LENGTH_LONG).show();
                }
                break;

            default:
                break;
        }
    }

}
