/*
 * Runs when the loading dialog is cancelled. Clearing loadingKeepGoing makes ProgressListener
 * return false so decoding stops, and loadCancelled makes AudioLoadThread finish the activity.
 */
package com.sellavel.mp3merger.activity;

import android.content.DialogInterface;

class LoadCancelListener implements DialogInterface.OnCancelListener {

    final TrimmedActivity activity;

    LoadCancelListener(TrimmedActivity trimmedActivity){
        this.activity=trimmedActivity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        activity.loadingKeepGoing = false;
        activity.loadCancelled = true;
    }
}
