package com.sellavel.mp3merger.adapter;

/**
 * The Merged row's play button.
 */
class TrimmedEditListener extends PlayFileListener {

    TrimmedEditListener(TrimmedAdapter2 adapter, int position) {
        super(adapter.context, (String) adapter.paths.get(position));
    }
}
