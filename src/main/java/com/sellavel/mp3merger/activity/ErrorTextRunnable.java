/*
 * Runs on the UI thread to copy infoText, set by AudioLoadThread after a load failure, into
 * infoView.
 */
package com.sellavel.mp3merger.activity;

class ErrorTextRunnable implements Runnable {

    final AudioLoadThread thread;

    ErrorTextRunnable(AudioLoadThread audioLoadThread) {
        thread = audioLoadThread;
    }

    @Override
    public void run() {
        thread.activity.infoView.setText(thread.activity.infoText);
    }
}
