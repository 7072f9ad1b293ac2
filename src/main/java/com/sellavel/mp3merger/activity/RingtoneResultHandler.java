/*
 * Handler that acts on the button chosen after a save, read from message.arg1, using the Uri given
 * at construction.
 */
package com.sellavel.mp3merger.activity;

import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.sellavel.mp3merger.R;

class RingtoneResultHandler extends Handler {

    final TrimmedActivity activity;
    final Uri ringtoneUri;

    RingtoneResultHandler(TrimmedActivity trimmedActivity, Uri uri) {
        activity = trimmedActivity;
        ringtoneUri = uri;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.arg1) {
            // Makes the saved file the default ringtone, confirms with a toast and closes the
            // screen.
            case R.id.button_make_default:
                RingtoneManager.setActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE, ringtoneUri);
                Toast.makeText(activity, R.string.default_ringtone_success_message, Toast.LENGTH_SHORT).show();
                activity.finish();
                return;
            // Passes the Uri on so a contact can be chosen; the activity stays open.
            case R.id.button_choose_contact:
                activity.chooseContact(ringtoneUri);
                return;
            // Any other button id just finishes the activity.
            default:
                activity.finish();
                return;
        }
    }
}
