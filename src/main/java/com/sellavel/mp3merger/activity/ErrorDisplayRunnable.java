/*
 * Carries an exception and a message from the save thread to the handler's thread, where run
 * passes both to showError. The exception is null when the save failed for lack of space.
 */
package com.sellavel.mp3merger.activity;

class ErrorDisplayRunnable implements Runnable {
    final SaveRingtoneThread thread;
    final Exception error;
    final CharSequence message;

    ErrorDisplayRunnable(SaveRingtoneThread saveRingtoneThread, Exception exception, CharSequence charSequence) {
        thread = saveRingtoneThread;
        error = exception;
        message = charSequence;
    }

    @Override
    public void run() {
        thread.activity.showError(this.error, this.message);
    }
}
