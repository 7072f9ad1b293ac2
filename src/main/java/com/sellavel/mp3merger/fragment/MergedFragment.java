/*
 * Lists the files in the app's merged folder on external storage and shows them in a RecyclerView,
 * or shows an empty label when there are none. A path reported back through MergeCallback is
 * passed to MainActivity.showResult.
 */
package com.sellavel.mp3merger.fragment;

import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sellavel.mp3merger.R;
import com.sellavel.mp3merger.adapter.MergeCallback;
import com.sellavel.mp3merger.adapter.MergedAdapter;
import com.sellavel.mp3merger.activity.MainActivity;
import com.sellavel.mp3merger.helper.FileHelper;

import java.io.File;
import java.util.ArrayList;

public class MergedFragment extends Fragment implements MergeCallback {
    RecyclerView audioList;
    MergedAdapter adapter;
    TextView emptyView;
    private ArrayList files;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_merged, container, false);
        audioList = (RecyclerView) view.findViewById(R.id.audio_list);
        emptyView = (TextView) view.findViewById(R.id.no_audio_list);
        audioList.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        audioList.setLayoutManager(layoutManager);

        files = new ArrayList();

        // The folder path is external storage root / appFolderName / mergedFolderName /. The list
        // is rebuilt every time the view is created.
        files = FileHelper.getFileList(new File(Environment.getExternalStorageDirectory() + "/" + FileHelper.appFolderName + "/" + FileHelper.mergedFolderName + "/"));

        System.out.println("DD-" + files);
        Log.e("HH", String.valueOf(files));

        // A null result and an empty result are treated alike: the list is hidden and the empty
        // label is shown.
        if (files != null && files.size() > 0){

            audioList.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            // The fragment is passed to the adapter both as the fragment and as its MergeCallback.
            adapter = new MergedAdapter(getContext(), this, files, this);
            audioList.setAdapter(adapter);
            adapter.notifyDataSetChanged();

        } else {

            audioList.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }

        return view;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void addToMerge(String path) {
        // A null path is only logged and nothing is shown.
        if (path != null) {
            ((MainActivity)getActivity()).showResult(path);
            Log.e("TAGH", "Fragment Mered");
        }else{
        Log.e("Else","Fragment Mered");
    }
    }
}
