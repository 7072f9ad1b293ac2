package com.sellavel.mp3merger.adapter;

/**
 * The Trimmed row's play button.
 */
class PlayClickListener extends PlayFileListener {

    PlayClickListener(TrimmedAdapter adapter, int position) {
        super(adapter.context, adapter.files.get(position));
    }
}
