/*
 * Click handler for the rename dialog's cancel button. It only dismisses the dialog and does not
 * touch the merged temp file or the task.
 */
package com.sellavel.mp3merger.activity;

import android.app.Dialog;
import android.view.View;

class CancelClickListener implements android.view.View.OnClickListener {
    final MergeTask task;
    final Dialog dialog;

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }

    CancelClickListener(MergeTask mergetask, Dialog dialog1) {
        task = mergetask;
        dialog = dialog1;
    }
}
