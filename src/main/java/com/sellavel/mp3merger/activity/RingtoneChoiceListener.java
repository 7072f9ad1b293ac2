/*
 * One instance serves all three buttons of the after-save dialog. The message is obtained with
 * RingtoneResultHandler as its target, so sendToTarget queues it on that handler instead of
 * handling it here.
 */
package com.sellavel.mp3merger.activity;

import android.app.Dialog;
import android.os.Message;
import android.view.View;

/**
 * Closes the after-save dialog and sends the clicked button's id (arg1) to RingtoneResultHandler.
 */
class RingtoneChoiceListener implements View.OnClickListener {
    final RingtoneResultHandler handler;
    final Dialog dialog;

    RingtoneChoiceListener(RingtoneResultHandler ringtoneResultHandler, Dialog dialog1) {
        handler = ringtoneResultHandler;
        dialog = dialog1;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        Message message = Message.obtain(handler);
        message.arg1 = view.getId();
        message.sendToTarget();
    }
}
