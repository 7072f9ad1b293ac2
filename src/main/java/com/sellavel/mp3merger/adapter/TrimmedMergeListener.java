package com.sellavel.mp3merger.adapter;

import android.util.Log;
import android.view.View;

/**
 * Row merge button: passes this row's path to the adapter's merge callback, as the menu's merge
 * item does.
 */
class TrimmedMergeListener implements View.OnClickListener {
    final TrimmedAdapter2 adapter;
    final int position;

    TrimmedMergeListener(TrimmedAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {

        adapter.mergeCallback.addToMerge((String) adapter.paths.get(position));
        Log.e("TAGH", "TrimmedAdapter Click ");
    }
}
