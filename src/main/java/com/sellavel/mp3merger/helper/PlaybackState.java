package com.sellavel.mp3merger.helper;

/**
 * The list position of the song last opened in the cutter.
 */
public class PlaybackState {
    public static int songPosition;
}
