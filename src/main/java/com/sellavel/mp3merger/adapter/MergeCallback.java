/*
 * Receives the file path of a row whose merge action was chosen.
 */
package com.sellavel.mp3merger.adapter;

public interface MergeCallback {
    void addToMerge(String path);
}
