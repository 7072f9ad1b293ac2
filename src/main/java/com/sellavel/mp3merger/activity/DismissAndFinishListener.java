/*
 * Dialog button listener that finishes the TrimmedActivity whichever button is pressed, closing
 * the screen along with the dialog.
 */
package com.sellavel.mp3merger.activity;

import android.content.DialogInterface;

class DismissAndFinishListener implements DialogInterface.OnClickListener {

    final TrimmedActivity activity;

    DismissAndFinishListener(TrimmedActivity trimmedActivity){
        this.activity=trimmedActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int whichButton) {
        activity.finish();
    }
}
