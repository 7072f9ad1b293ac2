package com.sellavel.mp3merger.adapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.s;
import android.support.v7.widget.ef;
import android.support.v7.widget.ej;
import android.util.Log;
import android.view.MenuItem;

import com.sellavel.mp3merger.R;
import com.sellavel.mp3merger.activity.TrimmedActivity;
import com.sellavel.mp3merger.helper.PlaybackState;
import com.sellavel.mp3merger.helper.TrimSettings;

import java.io.File;

/**
 * Handles options_menu items by id. The play, cut and delete ids are also row view ids, but only
 * the menu item id is switched on here.
 */
class MenuItemClickListener implements ej {
    
    final ItemMenuClickListener itemListener;
    final ef popup;
    
    MenuItemClickListener(final ItemMenuClickListener itemListener, final ef popup){
        this.itemListener=itemListener;
        this.popup=popup;
    }
    
    @Override
    public boolean a(MenuItem item) {
        Intent audioIntent;

        switch (item.getItemId()) {
            case R.id.play:
                audioIntent = new Intent();
                audioIntent.setAction(android.content.Intent.ACTION_VIEW);
                // Opens the file with a file URI and the generic audio type.
                audioIntent.setDataAndType(Uri.fromFile(new File(itemListener.adapter.files.get(itemListener.position))), "audio/*");
                itemListener.adapter.context.startActivity(audioIntent);
                popup.c();

                break;

            case R.id.cut:
                // Mirrors OpenTrimmedClickListener. The static trim settings are reset and the
                // position is recorded before starting. Keep both in step, and keep the extra keys
                // spelled exactly as the reader expects, including "songpostion".
                audioIntent = new Intent(itemListener.adapter.context, TrimmedActivity.class);
                audioIntent.putExtra("songpostion", itemListener.position);
                TrimSettings.toid = 0;
                TrimSettings.isEffectOn = false;
                PlaybackState.songPosition = itemListener.position;
                audioIntent.putExtra("audiofilename", itemListener.adapter.files.get(itemListener.position));
                itemListener.adapter.context.startActivity(audioIntent);
                popup.c();

                break;

            case R.id.delete:

                // Deletion goes through a confirmation dialog. Only the dialog's listener deletes.
                DialogInterface.OnClickListener dialogClickListener = new ConfirmDeleteMenuListener(this);

                new s(itemListener.adapter.context)
                        .b("Do you want to delete?")
                        .a("Delete", dialogClickListener)
                        .b("Cancel", dialogClickListener).c();

                break;

            case R.id.merge:
                // Passes the path, not the position, the same as MergeClickListener.
                itemListener.adapter.listener.onMerge(itemListener.adapter.files.get(itemListener.position));
                Log.e("TAGH", "TrimmedAdapter Click ");
                break;

            case R.id.share:

                Uri uriToImage = Uri.parse(Environment.getExternalStorageDirectory().getPath() + "/Soundboard/Ringtones/custom_ringtone.ogg");
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("audio/*");
                // Shares the selected file through a chooser.
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(itemListener.adapter.files.get(itemListener.position))));
                itemListener.adapter.context.startActivity(Intent.createChooser(shareIntent, "Share Sound File"));
                popup.c();

                break;


            default:
                break;
        }

        // Returns false for every item.
        return false;
    }
}
