/*
 * Caches a row's icon and label views so recycling skips lookups.
 */
package com.sellavel.mp3merger.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class AppViewHolder2 {

    ImageView icon;
    TextView name;

}
