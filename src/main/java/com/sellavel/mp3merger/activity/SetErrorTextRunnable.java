/*
 * Runs on the UI thread to show infoText, set by SaveRingtoneThread when the WAV write fails, in
 * infoView.
 */
package com.sellavel.mp3merger.activity;

class SetErrorTextRunnable implements Runnable {
    final SaveRingtoneThread thread;

    SetErrorTextRunnable(SaveRingtoneThread saveRingtoneThread) {
        thread = saveRingtoneThread;
    }

    @Override
    public void run() {
        thread.activity.infoView.setText(thread.activity.infoText);
    }
}
