/*
 * Acts on the options_menu item chosen for one MusicAdapter row, reading the song through the
 * MusicOptionsListener that opened the popup. It mirrors MergedMenuListener, but takes file paths
 * from AudioInfo.getPath. Play, cut and share dismiss the popup themselves. Delete opens a
 * confirmation dialog whose positive button is handled by MusicDeleteListener.
 */
package com.sellavel.mp3merger.adapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.PopupMenu;
import android.util.Log;
import android.view.MenuItem;

import com.sellavel.mp3merger.R;
import com.sellavel.mp3merger.activity.TrimmedActivity;
import com.sellavel.mp3merger.helper.PlaybackState;
import com.sellavel.mp3merger.helper.TrimSettings;
import com.sellavel.mp3merger.model.AudioInfo;

import java.io.File;

class MusicMenuListener implements PopupMenu.OnMenuItemClickListener {
    final MusicOptionsListener optionsListener;
    final PopupMenu popupMenu;

    MusicMenuListener(MusicOptionsListener optionsListener, PopupMenu popupMenu) {
        this.optionsListener = optionsListener;
        this.popupMenu = popupMenu;
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            // Each case indexes songs with the position captured when the row was bound.
            case R.id.play:


                Intent audioIntent=new Intent();
                audioIntent.setAction(android.content.Intent.ACTION_VIEW);
                audioIntent.setDataAndType(Uri.fromFile(new File(((AudioInfo) optionsListener.adapter.songs.get(optionsListener.position)).getPath())), "audio/*");


                optionsListener.adapter.context.startActivity(audioIntent);
                popupMenu.dismiss();

                break;



            case R.id.cut:

                Intent trim = new Intent(optionsListener.adapter.context, TrimmedActivity.class);
                trim.putExtra("songpostion", optionsListener.position);
                // Set before startActivity, with the same values MusicCutListener sets, so both
                // entry points open TrimmedActivity in the same way.
                TrimSettings.mode = 0;
                TrimSettings.enabled = false;
                PlaybackState.songPosition = optionsListener.position;
                trim.putExtra("audiofilename", ((AudioInfo) optionsListener.adapter.songs.get(optionsListener.position)).getPath());
                optionsListener.adapter.context.startActivity(trim);
                popupMenu.dismiss();
                break;

            case R.id.share:

                Uri uri = Uri.parse(Environment.getExternalStorageDirectory().getPath() + "/Soundboard/Ringtones/" + "custom_ringtone.ogg");
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("audio/*");
                // Shares the song's file as a file: URI stream; the chooser makes the user pick
                // the target app.
                share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(((AudioInfo) optionsListener.adapter.songs.get(optionsListener.position)).getPath())));
                optionsListener.adapter.context.startActivity(Intent.createChooser(share, "Share Sound File"));
                popupMenu.dismiss();
                break;



            case R.id.delete:

                // Used for both buttons; only BUTTON_POSITIVE deletes.
                DialogInterface.OnClickListener dialogClickListener = new MusicDeleteListener(this);

                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(optionsListener.adapter.context);
                builder.setMessage("Do you want to delete?").setPositiveButton("Delete", dialogClickListener)
                        .setNegativeButton("Cancel", dialogClickListener).show();
                break;
            case R.id.merge:



                // Unlike the other cases, this reads no path: the callback receives the list
                // element itself.
                optionsListener.adapter.callback.onSongClick((AudioInfo) optionsListener.adapter.songs.get(optionsListener.position));
                Log.e("TAGH", "MusicAdapter Click ");

                break;

            default:
                break;
        }
        // Returns false for every item, handled or not.
        return false;
    }
}
