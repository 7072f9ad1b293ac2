/*
 * Reacts to a click on a row's edit layout in MergeTempAdapter.
 */
package com.sellavel.mp3merger.adapter;

import android.util.Log;
import android.view.View;

/**
 * Removes the bound path from the queue and from the selection.
 */
class MergeTempRemoveListener implements View.OnClickListener {
    final MergeTempAdapter adapter;
    final int position;
    MergeTempRemoveListener(MergeTempAdapter adapter,int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        // position is an int, so this calls remove(int): it removes by index and returns the path
        // that was there.
        Object removed = adapter.tempPaths.remove(position);
        // Removes by equality; does nothing if that path was never selected.
        adapter.selectedPaths.remove(removed);
        Log.e("TAGH","Hvv");
        // Rebinding gives every remaining row a listener with its new position.
        adapter.notifyDataSetChanged();
        if (adapter.tempPaths.size() == 0) {
            adapter.tempPaths.clear();
            adapter.notifyDataSetChanged();
        }
    }
}
