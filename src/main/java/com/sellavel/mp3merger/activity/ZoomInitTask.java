/*
 * Sets up the view after loading: focuses the start marker, then applies the given zoom level and
 * the screen density to the waveform. updateDisplay runs last, so the redraw uses the new zoom.
 */
package com.sellavel.mp3merger.activity;

class ZoomInitTask implements Runnable {
    final TrimmedActivity activity;
    final int zoomLevel;

    ZoomInitTask(TrimmedActivity trimmedActivity, int zoomLevel) {
        activity = trimmedActivity;
        this.zoomLevel = zoomLevel;
    }

    @Override
    public void run() {
        activity.startMarker.requestFocus();
        activity.focusMarker(activity.startMarker);
        activity.waveformView.setZoomLevel(zoomLevel);
        activity.waveformView.applyDensity(activity.density);
        activity.updateDisplay();
    }
}
