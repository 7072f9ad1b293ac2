package com.sellavel.mp3merger.adapter;

import android.support.v7.widget.ef;
import android.view.View;

import com.sellavel.mp3merger.R;

/**
 * Builds a new popup on every click, anchored to the row's edit layout.
 */
class ItemMenuClickListener implements View.OnClickListener {

    final TrimmedAdapter adapter;
    final TrimmedViewHolder holder;
    final int position;
    
    ItemMenuClickListener(final TrimmedAdapter adapter, final TrimmedViewHolder holder, final int position) {
        this.adapter=adapter;
        this.holder=holder;
        this.position=position;
    }

    @Override public void onClick(View v) {
        ef popup = new ef(adapter.context, holder.editLayout);
        popup.a(R.menu.options_menu);
        // The popup is passed along as well, so the item handler can act on it.
        popup.a(new MenuItemClickListener(this, popup));        
        popup.b();
    }

}
