/*
 * Adapter for the helper RefreshListener interface; every change it reports pauses playback in the
 * activity.
 */
package com.sellavel.mp3merger.activity;

class RefreshListener implements com.sellavel.mp3merger.helper.RefreshListener {
    final TrimmedActivity activity;

    RefreshListener(TrimmedActivity trimmedActivity) {
        activity = trimmedActivity;
    }

    @Override
    public void onChange() {
        activity.pausePlayback();
    }
}
