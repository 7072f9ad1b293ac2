package com.sellavel.mp3merger.adapter;

/**
 * The Merged row's play button.
 */
class MergedPlayListener extends PlayFileListener {

    MergedPlayListener(MergedAdapter adapter, int position) {
        super(adapter.context, (String) adapter.paths.get(position));
    }
}
