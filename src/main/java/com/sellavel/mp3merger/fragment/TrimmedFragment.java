/*
 * Lists the files in the app's trimmed folder on external storage, reusing the music list layout,
 * or shows the empty label. The static pendingItems of TrimmedAdapter is cleared each time the
 * view is built. A path delivered through onMerge is passed to MainActivity.showResult.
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
import com.sellavel.mp3merger.adapter.TrimmedAdapter;
import com.sellavel.mp3merger.adapter.OnMergeListener;
import com.sellavel.mp3merger.activity.MainActivity;
import com.sellavel.mp3merger.helper.FileHelper;

import java.io.File;
import java.util.ArrayList;

public class TrimmedFragment extends Fragment implements OnMergeListener {
    /**
     * Static, and replaced by a new listing each time the view is created.
     */
    public static ArrayList trimmedFiles;
    public static ArrayList cache;
    RecyclerView recyclerView;
    TrimmedAdapter adapter;
    TextView emptyView;

    static {
        cache = new ArrayList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The fragment_music layout is reused, so the same audio_list and no_audio_list ids are
        // looked up.
        View view = inflater.inflate(R.layout.fragment_music, container, false);
        // Clearing this before the adapter is built means each new view starts with no pending
        // items left from a previous one.
        TrimmedAdapter.pendingItems.clear();
        recyclerView = (RecyclerView) view.findViewById(R.id.audio_list);
        emptyView = (TextView) view.findViewById(R.id.no_audio_list);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        trimmedFiles = new ArrayList();

        // The folder path is external storage root / appFolderName / trimmedFolder /.
        trimmedFiles = FileHelper.getFileList(new File(Environment.getExternalStorageDirectory() + "/" + FileHelper.appFolderName + "/" + FileHelper.trimmedFolder + "/"));
        System.out.println("DD-" + trimmedFiles);
        Log.e("HH", String.valueOf(trimmedFiles));


        // A null or empty listing hides the list and shows the empty label. In that case no
        // adapter is attached.
        if (trimmedFiles != null && trimmedFiles.size() > 0){

            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            adapter = new TrimmedAdapter(getContext(), this, trimmedFiles, this);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();

        } else {

            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }

        return view;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onMerge(String path) {
        // A null path is only logged and nothing is shown.
        if (path != null) {
            ((MainActivity)getActivity()).showResult(path);
            Log.e("TAGH", "Fragment Trimmed");
        }else{
            Log.e("Else","Trimmed Frgment");
        }
    }
}
