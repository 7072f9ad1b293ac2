/*
 * Runs on the UI thread to show infoText, set after the saved file fails to read back, in
 * infoView.
 */
package com.sellavel.mp3merger.activity;

class WriteErrorTextRunnable implements Runnable {
    final SaveRingtoneThread thread;

    WriteErrorTextRunnable(SaveRingtoneThread saveRingtoneThread) {
        thread = saveRingtoneThread;
    }

    @Override
    public void run() {
        thread.activity.infoView.setText(thread.activity.infoText);
    }
}
