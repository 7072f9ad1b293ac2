package com.sellavel.mp3merger.helper;

/**
 * Told when the player has reached the end of the file.
 */
public interface RefreshListener {
    void onChange();
}
