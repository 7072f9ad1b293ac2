/*
 * A RecyclerView adapter for a list of apps. It inflates one card layout per holder, and on bind
 * it sets the row's title and loads its logo through Glide. The row count comes from items alone.
 */
package com.sellavel.mp3merger.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.sellavel.mp3merger.R;

import java.util.ArrayList;

public class AppsAdapter extends RecyclerView.Adapter {
    
    Context context;
    /**
     * Parallel lists read with the same position: items gives the link, logos the image source and
     * titles the text, so logos and titles must be at least as long as items.
     */
    ArrayList items=new ArrayList(), logos=new ArrayList(), titles=new ArrayList();
    
    public AppsAdapter(Context context, ArrayList items, ArrayList logos, ArrayList titles) {
        this.context=context;
        // The caller's lists are kept by reference, so they replace the empty defaults and any
        // later change to them appears after the next notify.
        this.items=items;
        this.logos=logos;
        this.titles=titles;
    }        
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((AppViewHolder) holder, position);
    }

    public AppViewHolder createHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View myView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_apps_for_splash, parent, false);
        return new AppViewHolder 
                                (AppsAdapter.this,myView);
    }

    public void bindHolder(AppViewHolder holder, int position) {
        holder.nameView.setText((CharSequence) titles.get(position));  
        // The placeholder shows until the logo string loads, and the new image then cross-fades
        // in.
        Glide.with(context).load((String) logos.get(position)).placeholder(R.mipmap.app_logo).crossFade().into(holder.logoView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
