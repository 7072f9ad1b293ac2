/*
 * Acts on the options_menu item picked for one MergedAdapter row, reading the path through the
 * TrimmedOptionsListener that opened the popup. Play and share start an external app with the
 * file. Cut opens TrimmedActivity after setting shared trim and playback state. Delete asks for
 * confirmation first, and merge hands the path to the adapter's MergeCallback.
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

import java.io.File;

class MergedMenuListener implements PopupMenu.OnMenuItemClickListener {
    final TrimmedOptionsListener optionsListener;
    final PopupMenu popupMenu;

    MergedMenuListener(TrimmedOptionsListener optionsListener, PopupMenu popupMenu) {
        this.optionsListener = optionsListener;
        this.popupMenu = popupMenu;
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Each case indexes the adapter's list with the position captured at bind time.
        switch (item.getItemId()) {
            case R.id.play:


                Intent audioIntent = new Intent();
                audioIntent.setAction(android.content.Intent.ACTION_VIEW);
                audioIntent.setDataAndType(Uri.fromFile(new File((String) optionsListener.adapter.paths.get(optionsListener.position))), "audio/*");


                optionsListener.adapter.context.startActivity(audioIntent);
                popupMenu.dismiss();

                break;
            case R.id.cut:

                Intent trim = new Intent(optionsListener.adapter.context, TrimmedActivity.class);
                trim.putExtra("songpostion", optionsListener.position);
                // Same state and extras as MergedCutListener, so the menu's cut and the row's cut
                // button open the activity in the same way.
                TrimSettings.mode = 0;
                TrimSettings.enabled = false;
                PlaybackState.songPosition = optionsListener.position;
                trim.putExtra("audiofilename", (String) optionsListener.adapter.paths.get(optionsListener.position));
                optionsListener.adapter.context.startActivity(trim);
                popupMenu.dismiss();
                break;

            case R.id.share:


                Uri uri = Uri.parse(Environment.getExternalStorageDirectory().getPath() + "/Soundboard/Ringtones/" + "custom_ringtone.ogg");
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("audio/*");
                // The stream is the row's file as a file: URI; createChooser makes the user pick
                // the receiving app each time.
                share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File((String) optionsListener.adapter.paths.get(optionsListener.position))));
                optionsListener.adapter.context.startActivity(Intent.createChooser(share, "Share Sound File"));
                popupMenu.dismiss();
                break;
            case R.id.delete:

                // One listener serves both buttons; it only acts on the positive one.
                DialogInterface.OnClickListener dialogClickListener = new MergedDeleteListener(this);

                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(optionsListener.adapter.context);
                // The dialog is shown without waiting; the file is deleted later, in
                // MergedDeleteListener, and only if the user confirms.
                builder.setMessage("Do you want to delete?").setPositiveButton("Delete", dialogClickListener)
                        .setNegativeButton("Cancel", dialogClickListener).show();
                break;
            case R.id.merge:



                // Merge does not dismiss the popup itself, unlike play, cut and share.
                optionsListener.adapter.mergeCallback.addToMerge((String) optionsListener.adapter.paths.get(optionsListener.position));
                Log.e("TAGH", "TrimmedAdapter Click ");

                break;

            default:
                break;
        }
        // Returns false for every item, handled or not.
        return false;
    }
}
