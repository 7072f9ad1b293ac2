package com.sellavel.mp3merger.adapter;

import android.content.Context;
import android.support.v7.widget.eq;
import android.support.v7.widget.fu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.a.a.f_2;
import com.sellavel.mp3merger.R;

import java.util.ArrayList;

/**
 * Items, logos and titles are parallel lists read at the same position. Only items sets the row
 * count, so logos and titles must be at least as long as items.
 */
public class AppsAdapter extends eq {
    
    Context context;
    /**
     * These defaults are replaced by the constructor arguments, which are stored without copying
     * or null checks.
     */
    ArrayList items=new ArrayList(), logos=new ArrayList(), titles=new ArrayList();
    
    public AppsAdapter(Context context, ArrayList items, ArrayList logos, ArrayList titles) {
        this.context=context;
        this.items=items;
        this.logos=logos;
        this.titles=titles;
    }        
    
    @Override
    public fu a(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void a(fu holder, int position) {
        bindHolder((AppViewHolder) holder, position);
    }

    public AppViewHolder createHolder(ViewGroup parent, int viewType) {
        // The parent is passed but not attached to, so the row is sized by the parent without
        // being added to it.
        View myView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_apps_for_splash, parent, false);
        return new AppViewHolder 
                                (AppsAdapter.this,myView);
    }

    public void bindHolder(AppViewHolder holder, int position) {
        holder.nameView.setText((CharSequence) titles.get(position));  
        f_2.b(context).a((String) logos.get(position)).a(R.mipmap.app_logo).c().a(holder.logoView);
    }

    @Override
    public int a() {
        // Only items decides the count.
        return items.size();
    }
}
