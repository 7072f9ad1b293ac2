/*
 * Shows the row's options menu as a popup anchored to the holder's edit area. It passes itself and
 * the popup to MenuItemClickListener, which reads the adapter and position from this object and
 * can dismiss the popup.
 */
package com.sellavel.mp3merger.adapter;

import android.support.v7.widget.PopupMenu;
import android.view.View;

import com.sellavel.mp3merger.R;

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
        PopupMenu popup = new PopupMenu(adapter.context, holder.editLayout);
        popup.inflate(R.menu.options_menu);
        // Passing the popup lets the item handler dismiss it after acting.
        popup.setOnMenuItemClickListener(new MenuItemClickListener(this, popup));        
        popup.show();
    }

}
