/*
 * Sends the bound row's path to the adapter's MergeCallback when the row's merge layout is
 * clicked, as the popup's merge item does.
 */
package com.sellavel.mp3merger.adapter;

import android.util.Log;
import android.view.View;

class MergedMergeListener implements View.OnClickListener {
    final MergedAdapter adapter;
    final int position;

    MergedMergeListener(MergedAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {

        adapter.mergeCallback.addToMerge((String) adapter.paths.get(position));
        Log.e("TAGH", "TrimmedAdapter Click ");
    }
}
