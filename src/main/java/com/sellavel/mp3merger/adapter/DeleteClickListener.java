/*
 * Opens a delete-confirmation dialog for one MyCreationAdapter row. It holds the adapter and the
 * position captured when the row was bound, and ConfirmDeleteListener reads both of them.
 */
package com.sellavel.mp3merger.adapter;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

class DeleteClickListener implements View.OnClickListener {
    
    final MyCreationAdapter adapter;
    final int position;
    
    DeleteClickListener(final MyCreationAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }    
    
    @Override
    public void onClick(View v) 
    {
        // The same listener handles both buttons and tells them apart by the which argument.
        DialogInterface.OnClickListener dialogClickListener = new ConfirmDeleteListener(this);

        new AlertDialog.Builder(adapter.context)
                .setMessage("Do you want to delete?")
                .setPositiveButton("Delete", dialogClickListener)
                .setNegativeButton("Cancel", dialogClickListener).show();
    }

}
