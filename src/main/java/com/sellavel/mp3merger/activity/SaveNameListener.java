/*
 * When its button is clicked, it reads the save dialog's name field and kind spinner and hands
 * both to a new ProgressHandler as one message.
 */
package com.sellavel.mp3merger.activity;

import android.app.Dialog;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.sellavel.mp3merger.R;

/**
 * Sends the typed name (obj) and the chosen file kind (arg1) to ProgressHandler, which saves.
 */
class SaveNameListener implements View.OnClickListener {
    final TrimmedActivity activity;
    final Dialog dialog;

    SaveNameListener(TrimmedActivity trimmedActivity, Dialog dialog1) {
        activity = trimmedActivity;
        dialog = dialog1;
    }

    @Override
    public void onClick(View view) {
        EditText nameText = (EditText) dialog.findViewById(R.id.edtName);
        // An empty name sets the error and returns before any message is sent, so the dialog stays
        // open. A name made only of spaces is not empty and passes.
        if (nameText.getText().length() == 0) {
            nameText.setError("Please Enter Name.");
            return;
        }
        Message message = Message.obtain(new ProgressHandler(activity));
        message.obj = nameText.getText().toString();
        // The kind is the spinner's position, counted from 0.
        message.arg1 = ((Spinner) dialog.findViewById(R.id.spnKind)).getSelectedItemPosition();
        message.sendToTarget();
        dialog.dismiss();
    }
}
