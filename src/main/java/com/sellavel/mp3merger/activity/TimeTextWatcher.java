/*
 * Keeps the markers in step with the start and end time fields. After an edit, the focused field
 * is parsed as seconds and converted to waveform pixels, then the display is redrawn.
 */
package com.sellavel.mp3merger.activity;

import android.text.Editable;
import android.text.TextWatcher;

class TimeTextWatcher implements TextWatcher {
    final TrimmedActivity activity;

    TimeTextWatcher(TrimmedActivity trimmedActivity) {
        activity = trimmedActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Only a focused field is read, so text written by RefreshDisplayRunnable into an
        // unfocused field does not feed back into the positions.
        if (activity.startText.hasFocus()) {
            try {
                // For example, "12.5" becomes secondsToPixels(12.5). Empty or half-typed text that
                // is not a number is ignored, and the marker keeps its old position.
                activity.startPos = activity.waveformView.secondsToPixels(Double.parseDouble(activity.startText.getText().toString()));
                activity.updateDisplay();
            } catch (NumberFormatException ex) {
            }
        }
        if (activity.endText.hasFocus()) {
            try {
                activity.endPos = activity.waveformView.secondsToPixels(Double.parseDouble(activity.endText.getText().toString()));
                activity.updateDisplay();
            } catch (NumberFormatException e) {
            }
        }
    }
}
