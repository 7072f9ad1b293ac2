package com.sellavel.mp3merger.adapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.PopupMenu;
import android.util.Log;
import android.view.MenuItem;

import com.sellavel.mp3merger.R;
import com.sellavel.mp3merger.activity.TrimmedActivity;
import com.sellavel.mp3merger.helper.PlaybackState;
import com.sellavel.mp3merger.helper.TrimSettings;

import java.io.File;

class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    
    final ItemMenuClickListener itemListener;
    final PopupMenu popup;
    
    MenuItemClickListener(final ItemMenuClickListener itemListener, final PopupMenu popup){
        this.itemListener=itemListener;
        this.popup=popup;
    }
    
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        Intent audioIntent;

        switch (item.getItemId()) {
            case R.id.play:
                audioIntent = new Intent();
                audioIntent.setAction(android.content.Intent.ACTION_VIEW);
                audioIntent.setDataAndType(Uri.fromFile(new File(itemListener.adapter.files.get(itemListener.position))), "audio/*");
                itemListener.adapter.context.startActivity(audioIntent);
                popup.dismiss();

                break;

            case R.id.cut:
                audioIntent = new Intent(itemListener.adapter.context, TrimmedActivity.class);
                // The extra keys are spelled exactly as written here, and the receiver must use
                // the same spelling.
                audioIntent.putExtra("songpostion", itemListener.position);
                // The static trim state is reset and the position is stored before the activity
                // starts, just as OpenTrimmedClickListener does.
                TrimSettings.mode = 0;
                TrimSettings.enabled = false;
                PlaybackState.songPosition = itemListener.position;
                audioIntent.putExtra("audiofilename", itemListener.adapter.files.get(itemListener.position));
                itemListener.adapter.context.startActivity(audioIntent);
                popup.dismiss();

                break;

            case R.id.delete:

                // The position is read later, when the dialog button is pressed, through
                // itemListener.
                DialogInterface.OnClickListener dialogClickListener = new ConfirmDeleteMenuListener(this);

                new AlertDialog.Builder(itemListener.adapter.context)
                        .setMessage("Do you want to delete?")
                        .setPositiveButton("Delete", dialogClickListener)
                        .setNegativeButton("Cancel", dialogClickListener).show();

                break;

            case R.id.merge:
                // Passes the full file path of the row to the listener that the adapter was given.
                itemListener.adapter.listener.onMerge(itemListener.adapter.files.get(itemListener.position));
                Log.e("TAGH", "TrimmedAdapter Click ");
                break;

            case R.id.share:

                Uri uriToImage = Uri.parse(Environment.getExternalStorageDirectory().getPath() + "/Soundboard/Ringtones/custom_ringtone.ogg");
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("audio/*");
                // The shared stream is the row's own file, wrapped in a file URI.
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(itemListener.adapter.files.get(itemListener.position))));
                itemListener.adapter.context.startActivity(Intent.createChooser(shareIntent, "Share Sound File"));
                popup.dismiss();

                break;


            default:
                break;
        }

        // Returns false for every item, which reports the click as not consumed.
        return false;
    }
}
