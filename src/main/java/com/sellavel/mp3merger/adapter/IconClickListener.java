package com.sellavel.mp3merger.adapter;

/**
 * The My Creation row's icon.
 */
class IconClickListener extends PlayFileListener {

    IconClickListener(MyCreationAdapter adapter, int position) {
        super(adapter.context, adapter.files.get(position));
    }
}
