/*
 * On click, passes the file path at the bind-time position to the adapter's OnMergeListener and
 * writes an error-level log line with tag "TAGH".
 */
package com.sellavel.mp3merger.adapter;

import android.util.Log;
import android.view.View;

class MergeClickListener implements View.OnClickListener {
    
    final TrimmedAdapter adapter;
    final int position;
    
    MergeClickListener(final TrimmedAdapter adapter, final int position) {
        this.adapter=adapter;
        this.position=position;    
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onMerge(adapter.files.get(position));
        Log.e("TAGH", "TrimmedAdapter Click ");
    }
}
