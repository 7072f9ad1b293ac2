/*
 * Backs an AdapterView list in which each row shows a text label and an image that Glide loads
 * from a string. Three parallel lists share one index: items only sets the row count, labels
 * supply the text and packageNames supply the image source. Rows use the view-holder pattern:
 * list_apps3 is inflated once per recycled view, and its two views are cached in that view's tag.
 */
package com.sellavel.mp3merger.adapter;

import android.app.Activity;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.util.DisplayMetrics;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sellavel.mp3merger.R;

import java.util.ArrayList;

@SuppressWarnings("ALL")
public class AppListAdapter extends BaseAdapter
{
    private static LayoutInflater inflater = null;
    private Activity activity;
    ArrayList items = new ArrayList();
    ArrayList labels = new ArrayList();
    ArrayList packageNames = new ArrayList();
    SparseBooleanArray checkedStates;
    MediaMetadataRetriever retriever;

    /**
     * labels and packageNames must hold at least items.size() entries, because getView indexes
     * them with any position below getCount.
     */
    public AppListAdapter(Activity activity, ArrayList items, ArrayList packageNames, ArrayList labels)
    {
        retriever = new MediaMetadataRetriever();
        this.activity = activity;
        this.items = items;
        this.labels = labels;
        this.packageNames = packageNames;
        inflater = (LayoutInflater)this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        checkedStates = new SparseBooleanArray(this.items.size());
    }

    public int getCount()
    {
        return items.size();
    }

    /**
     * Returns the position itself, boxed, rather than an element of the lists.
     */
    public Object getItem(int i)
    {
        return i;
    }

    public long getItemId(int i)
    {
        return (long)i;
    }
    int screenWidth;
    @SuppressWarnings("deprecation")
    public View getView(final int position, View view, ViewGroup parent)
    {
        AppViewHolder2 holder;

        DisplayMetrics displaymetrics = activity.getResources().getDisplayMetrics();
        screenWidth = displaymetrics.widthPixels;
        int screenHeight = displaymetrics.heightPixels;
        // A null view means there is nothing to recycle; otherwise the tag set on first inflation
        // already holds the cached views.
        if(view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.list_apps3, parent, false);
            holder = new AppViewHolder2();
            holder.icon = (ImageView) view.findViewById(R.id.imglogo);
            holder.name = (TextView) view.findViewById(R.id.txtname);
            view.setTag(holder);
        }
        else {
            holder = (AppViewHolder2) view.getTag();
        }
        holder.name.setText((CharSequence) labels.get(position));

        // Glide shows app_logo until the image loads, then cross-fades to it, cropped to fill the
        // icon.
        Glide.with(activity).load((String) packageNames.get(position)).centerCrop().placeholder(R.mipmap.app_logo).crossFade().into(holder.icon);
        System.gc();
        return view;
    }
}
