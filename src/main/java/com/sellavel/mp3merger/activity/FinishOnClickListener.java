/*
 * Dialog button listener that finishes the TrimmedActivity for any button, the same as
 * DismissAndFinishListener.
 */
package com.sellavel.mp3merger.activity;

import android.content.DialogInterface;

class FinishOnClickListener implements DialogInterface.OnClickListener {
    final TrimmedActivity activity;

    FinishOnClickListener(TrimmedActivity trimmedActivity) {
        activity = trimmedActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        activity.finish();
    }
}
