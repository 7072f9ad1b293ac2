package com.sellavel.mp3merger.audio;

/** Receives progress while a sound file is read. */
public interface ProgressCallback {
    /** fraction 0..1 of the file read so far; return false to stop reading. */
    boolean onProgress(double fraction);
}
