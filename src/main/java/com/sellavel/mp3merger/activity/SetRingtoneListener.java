/*
 * Dialog button listener that makes the saved Uri the default notification sound, whichever button
 * is pressed, then opens MainActivity and finishes this screen. Unlike RingtoneResultHandler, it
 * sets TYPE_NOTIFICATION, not TYPE_RINGTONE.
 */
package com.sellavel.mp3merger.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;

class SetRingtoneListener implements DialogInterface.OnClickListener {
    final TrimmedActivity activity;
    final Uri ringtoneUri;

    SetRingtoneListener(TrimmedActivity trimmedActivity, Uri uri) {
        activity = trimmedActivity;
        ringtoneUri = uri;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        RingtoneManager.setActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_NOTIFICATION, ringtoneUri);

        Intent intent=new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
