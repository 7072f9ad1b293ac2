/*
 * Handles the rename button of the post-merge dialog. It checks the typed name and moves the
 * activity's tempFile into the merged folder under that name. On success it clears
 * MergeTempAdapter.tempPaths, refreshes the list, closes the dialog and the sliding layer, and
 * starts MainActivity again. tempFile is shared with the activity, so it is pointed at the new
 * path first and put back if the move cannot happen.
 */
package com.sellavel.mp3merger.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.sellavel.mp3merger.R;
import com.sellavel.mp3merger.adapter.MergeTempAdapter;
import com.sellavel.mp3merger.helper.FileHelper;

import java.io.File;

class RenameClickListener implements View.OnClickListener {
    final MergeTask task;
    final Dialog dialog;

    RenameClickListener(MergeTask mergeTask, Dialog dialog1) {
        this.task = mergeTask;
        this.dialog = dialog1;
    }

    @Override
    public void onClick(View view) {
        final EditText et = (EditText) dialog.findViewById(R.id.edtText);
        String save = et.getText().toString();
        // An empty name keeps the dialog open and shows an error on the field.
        if (save.matches("")) {
            et.setError("Please Enter Name.");
        } else {
            // file1 keeps the merged file's current location, both as the move source and for
            // restoring tempFile.
            File file1 = task.activity.tempFile;
            // For a name "mix" this gives <external
            // storage>/<appFolderName>/<mergedFolderName>/mix.mp3.
            task.activity.tempFile = new File(Environment.getExternalStorageDirectory() + "/" + FileHelper.appFolderName + "/" + FileHelper.mergedFolderName + "/" + save + ".mp3");
            // A taken name or a failed rename keeps both files and the dialog, and says so on the
            // name.
            if (task.activity.tempFile.exists() || !file1.renameTo(task.activity.tempFile)) {
                task.activity.tempFile = file1;
                et.setError("Could not save under this name.");
                return;
            }
            Log.e("TAG Save", String.valueOf(task.activity.tempFile));
            Toast.makeText(task.activity.getApplicationContext(), "Done..", Toast.LENGTH_SHORT).show();
            // Cleared only after the move succeeds, so a failed save leaves the pending paths in
            // place.
            MergeTempAdapter.tempPaths.clear();
            task.activity.adapter.refreshList();
            dialog.dismiss();
            task.activity.slidingLayer.closeLayer(true);
            Intent intent = new Intent(task.activity, MainActivity.class);
            task.activity.startActivity(intent);
        }
    }
}
