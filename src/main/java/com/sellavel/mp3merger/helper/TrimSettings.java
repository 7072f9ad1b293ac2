package com.sellavel.mp3merger.helper;

/**
 * Trim options that every cut action resets before the cutter opens.
 */
public class TrimSettings {
    public static int mode;
    public static boolean enabled;
}
