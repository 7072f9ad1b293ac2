/*
 * Shows audio file paths as RecyclerView rows, each with its file name, play and open actions, a
 * remove action and a selection toggle. The path list and the selection list are static, so one
 * copy is shared by every adapter instance and by the listener classes that reach them through the
 * adapter. Each listener keeps the row position from bind time. Adding or removing calls
 * notifyDataSetChanged, which rebinds every row and gives new listeners the shifted positions.
 */
package com.sellavel.mp3merger.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sellavel.mp3merger.R;

import java.util.ArrayList;

public class MergeTempAdapter extends RecyclerView.Adapter {

    /**
     * Paths the user has toggled on; because it is static, it outlives any one adapter and the
     * constructor does not reset it.
     */
    public static ArrayList selectedPaths = new ArrayList();
    int checkedCount=0;
    /**
     * Path of the row most recently toggled, written by MergeTempCheckListener.
     */
    String selectedPath;
    public static ArrayList tempPaths = new ArrayList();
    Context context;
    /**
     * When true, rows hide the toggle but keep its space (INVISIBLE) and show the icon; when
     * false, the icon takes no space (GONE).
     */
    boolean showDelete;

    /**
     * Points the shared static list at the caller's list, so later adds and removals change the
     * caller's list too.
     */
    public MergeTempAdapter(Context context, ArrayList paths) {
        this.context = context;
        tempPaths = paths;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MergeTempViewHolder holder = createHolder(parent, viewType);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindMergeItem((MergeTempViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return tempPaths.size();
    }

    public void bindMergeItem(MergeTempViewHolder holder, int position) {
        // Shows only the name after the last slash: "/music/a.mp3" gives "a.mp3", and a path with
        // no slash gives lastIndexOf -1, start index 0, the whole path.
        holder.titleView.setText(((String) tempPaths.get(position)).substring(((String) tempPaths.get(position)).lastIndexOf('/') + 1));

        holder.playLayout.setOnClickListener(new MergeTempPlayListener(this, position));
        holder.videoIcon.setOnClickListener(new MergeTempOpenListener(this, position));
        holder.editLayout.setOnClickListener(new MergeTempRemoveListener(this, position));
        holder.selectToggle.clearFocus();
        // A recycled holder still has the listener of the position it showed before: drop it so
        // the setChecked calls below reach no listener. A row starts checked only when its path is
        // already selected.
        holder.selectToggle.setOnCheckedChangeListener(null);
        holder.selectToggle.setChecked(selectedPaths.contains(tempPaths.get(position)));
        if (selectedPaths.size() > 0 && tempPaths.contains(((String) tempPaths.get(position)).contains(String.valueOf(selectedPaths)))) {
            holder.selectToggle.setChecked(true);
        }

        holder.selectToggle.getTag(position);
        if (showDelete) {
            holder.selectToggle.setVisibility(View.INVISIBLE);
            holder.videoIcon.setVisibility(View.VISIBLE);
        } else {
            holder.videoIcon.setVisibility(View.GONE);
        }


        // Attached after the setChecked calls above, so those calls never reach this position's
        // listener either.
        holder.selectToggle.setOnCheckedChangeListener(new MergeTempCheckListener(this, position));
    }

    /**
     * Appends to the shared list, then rebinds every row so the new entry appears.
     */
    public void addPath(String path) {
        tempPaths.add(path);
        Log.e("TAGH", "" + String.valueOf(tempPaths.size()));
        notifyDataSetChanged();
    }

    /**
     * Redraws every row from the shared list.
     */
    public void refreshList() {
        notifyDataSetChanged();
    }

    public MergeTempViewHolder createHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mergetemp_item, parent, false);
        MergeTempViewHolder holder = new MergeTempViewHolder(this, v);
        return holder;
    }
}
