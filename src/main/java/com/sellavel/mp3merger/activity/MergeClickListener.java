/*
 * Merge button handler. It starts a new MergeTask only when MergeTempAdapter holds exactly two
 * selected paths; with 0, 1 or 3 selected it shows a toast instead.
 */
package com.sellavel.mp3merger.activity;

import android.view.View;

import com.sellavel.mp3merger.adapter.MergeTempAdapter;
import com.sellavel.mp3merger.helper.FileHelper;

class MergeClickListener implements android.view.View.OnClickListener {
    final MainActivity activity;

    @Override
    public void onClick(View view) {
        if (MergeTempAdapter.selectedPaths.size() != 2) {
            FileHelper.showToast(activity.getApplicationContext(), "Select atleast two Song");
        } else {
            // The empty String array becomes the params that doInBackground passes on to
            // mergeFiles.
            new MergeTask(activity).execute(new String[0]);
        }
    }

    MergeClickListener(MainActivity mainactivity) {
        activity = mainactivity;
    }
}
