package com.sellavel.mp3merger.audio;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws one vertical line per pixel column for the levels of an AudioDecoder, with the selection
 * [start, end) in its own colour and an optional playback line. It reports its full width so it can
 * scroll inside a HorizontalScrollView.
 */
public class WaveformView extends View {
    /** Pixels per frame for each zoom level. */
    private static final double[] ZOOM_FACTORS = {0.25, 0.5, 1, 2, 4};

    private final Paint unselectedPaint = new Paint();
    private final Paint selectedPaint = new Paint();
    private final Paint playbackPaint = new Paint();
    private AudioDecoder soundFile;
    private int[] columns;
    private int zoomLevel = 2;
    private float density = 1;
    private int selectionStart;
    private int selectionEnd;
    private int playbackPos = -1;

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        unselectedPaint.setColor(0xFF5C6BC0);
        selectedPaint.setColor(0xFF26A69A);
        playbackPaint.setColor(0xFFFFFFFF);
        applyDensity(1);
    }

    public void setSoundFile(AudioDecoder soundFile) {
        this.soundFile = soundFile;
        computeColumns();
    }

    public boolean hasSoundFile() {
        return soundFile != null;
    }

    public void setZoomLevel(int level) {
        zoomLevel = Math.max(0, Math.min(ZOOM_FACTORS.length - 1, level));
        computeColumns();
    }

    public int getZoomLevel() {
        return zoomLevel;
    }

    /** Scales the line widths by the screen density; the conversions stay in pixels. */
    public void applyDensity(float density) {
        this.density = density;
        playbackPaint.setStrokeWidth(2 * density);
        invalidate();
    }

    public int millisecsToPixels(int msecs) {
        if (soundFile == null) {
            return 0;
        }
        return (int) (msecs * (double) soundFile.getSampleRate() / (1000.0 * soundFile.getSamplesPerFrame()) * factor() + 0.5);
    }

    public int pixelsToMillisecs(int pixels) {
        if (soundFile == null) {
            return 0;
        }
        return (int) (pixels * 1000.0 * soundFile.getSamplesPerFrame() / (soundFile.getSampleRate() * factor()) + 0.5);
    }

    public int secondsToPixels(double seconds) {
        if (soundFile == null) {
            return 0;
        }
        return (int) (seconds * soundFile.getSampleRate() / soundFile.getSamplesPerFrame() * factor() + 0.5);
    }

    public double pixelsToSeconds(int pixels) {
        if (soundFile == null) {
            return 0;
        }
        return pixels * (double) soundFile.getSamplesPerFrame() / (soundFile.getSampleRate() * factor());
    }

    /** Number of pixel columns at the current zoom level. */
    public int maxPos() {
        if (soundFile == null) {
            return 0;
        }
        return (int) (soundFile.getNumFrames() * factor() + 0.5);
    }

    /** Sets the selection start and end in pixels. */
    public void setParameters(int start, int end) {
        selectionStart = start;
        selectionEnd = end;
        invalidate();
    }

    /** Sets the playback line position in pixels, or -1 for none. */
    public void setPlayback(int pos) {
        playbackPos = pos;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = Math.max(maxPos(), getSuggestedMinimumWidth());
        int height = (int) (200 * density + 0.5);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xFF263238);
        if (columns == null) {
            return;
        }
        float middle = getMeasuredHeight() / 2f;
        for (int x = 0; x < columns.length; x++) {
            float half = columns[x] * middle / 255;
            Paint paint = x >= selectionStart && x < selectionEnd ? selectedPaint : unselectedPaint;
            canvas.drawLine(x, middle - half, x, middle + half, paint);
        }
        if (playbackPos >= 0) {
            canvas.drawLine(playbackPos, 0, playbackPos, getMeasuredHeight(), playbackPaint);
        }
    }

    private double factor() {
        return ZOOM_FACTORS[zoomLevel];
    }

    /** Levels per column: the max of the covered frames when zoomed out, else repeated frames. */
    private void computeColumns() {
        columns = null;
        if (soundFile != null) {
            int[] gains = soundFile.getFrameGains();
            double factor = factor();
            columns = new int[maxPos()];
            for (int x = 0; x < columns.length; x++) {
                int first = Math.min(gains.length - 1, (int) (x / factor));
                int last = Math.min(gains.length, Math.max(first + 1, (int) ((x + 1) / factor)));
                for (int i = first; i < last; i++) {
                    columns[x] = Math.max(columns[x], gains[i]);
                }
            }
        }
        requestLayout();
        invalidate();
    }
}
