/*
 * Handler that starts a save from a message: obj carries the title text and arg1 the new file
 * kind. The file kind is stored on the activity before saveRingtone runs, so saveRingtone sees the
 * new value.
 */
package com.sellavel.mp3merger.activity;

import android.os.Handler;
import android.os.Message;

class ProgressHandler extends Handler {

    final TrimmedActivity activity;

    ProgressHandler(TrimmedActivity trimmedActivity) {
        activity = trimmedActivity;
    }

    @Override
    public void handleMessage(Message message) {
        CharSequence charSequence = (CharSequence) message.obj;
        activity.newFileKind = message.arg1;
        activity.saveRingtone(charSequence);
    }
}
