/*
 * Posted by AudioLoadThread when decoding returns no sound file. It shows the prepared extension
 * message with a new Exception that has no message.
 */
package com.sellavel.mp3merger.activity;

class ShowErrorRunnable implements Runnable {
    final AudioLoadThread thread;
    final String message;

    ShowErrorRunnable(AudioLoadThread audioLoadThread, String message) {
        this.thread = audioLoadThread;
        this.message = message;
    }

    @Override
    public void run() {
        thread.activity.showError(new Exception(), this.message);
    }
}
