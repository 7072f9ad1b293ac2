/*
 * A callback that receives the file path of the row chosen for merging.
 */
package com.sellavel.mp3merger.adapter;

public interface OnMergeListener 
{
    void onMerge(String path);
}
