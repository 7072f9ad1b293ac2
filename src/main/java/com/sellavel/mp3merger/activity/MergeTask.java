/*
 * Runs a merge for the main screen as an AsyncTask. onPreExecute shows a progress dialog that
 * cannot be cancelled, and doInBackground calls the activity's prepareMerge off the UI thread.
 * onPostExecute then dismisses that dialog and either deletes tempFile after a failure or opens
 * the rename dialog. The rename and cancel listeners keep this task so they can reach the activity
 * and its shared tempFile.
 */
package com.sellavel.mp3merger.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.Window;
import android.widget.Button;

import com.sellavel.mp3merger.R;
import com.sellavel.mp3merger.helper.FileHelper;

class MergeTask extends AsyncTask {
    final MainActivity activity;
    /**
     * Stays "" on success and becomes "Failed" when prepareMerge throws any Exception;
     * showResultDialog branches only on "Failed".
     */
    String result;

    MergeTask(MainActivity mainactivity) {
        activity = mainactivity;
        result = "";
    }

    protected String mergeFiles(String... params) {
        try {
            // Any exception is caught here, so doInBackground always returns a String and
            // onPostExecute still runs.
            activity.prepareMerge();
        } catch (Exception e) {
            result = "Failed";
        }
        return result;
    }

    // Once merging is done, asks for a name for the merged file; a failed merge is deleted and
    // reported instead
    protected void showResultDialog(final String result) {
        // Dismissed first, so the progress dialog closes on both success and failure.
        activity.progressDialog.dismiss();
        if (result.equals("Failed")) {
            // A failed merge removes the partial output so it does not stay in storage.
            activity.tempFile.delete();
            FileHelper.showToast(activity.getApplicationContext(), "Merging Mp3 file failed.");
            return;
        }
        final Dialog dialog = new Dialog(activity);
        // No title; it must be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_rename);
        // Touching outside or pressing back closes the dialog without renaming, like the cancel
        // button.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        ((Button) dialog.findViewById(R.id.btnRename)).setOnClickListener(new RenameClickListener(this, dialog));
        ((Button) dialog.findViewById(R.id.cancle)).setOnClickListener(new CancelClickListener(this, dialog));
        dialog.show();
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return mergeFiles((String[]) params);
    }

    @Override
    protected void onPostExecute(Object obj) {
        showResultDialog((String) obj);
    }

    @Override
    protected void onPreExecute() {
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setMessage("Merging Mp3 file.\nPlease wait....");
        activity.progressDialog.setIndeterminate(false);
        // The max of 100 has no effect on the spinner, since no progress is ever published.
        activity.progressDialog.setMax(100);
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.show();
    }
}
