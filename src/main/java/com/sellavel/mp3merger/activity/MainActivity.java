/*
 * Hosts three tabbed pages (Music, Trimmed, Merged), a sliding layer listing audio picked for
 * merging, and banner and full-screen ads from AdMob and Facebook. Picked paths live in the static
 * MergeTempAdapter.selectedPaths, and showResult adds a path to the list adapter and opens the
 * layer. prepareMerge creates a timestamped .mp3 in the app's merged folder, copies the first two
 * picked paths into selectedFiles and calls mergeFiles. mergeFiles joins the raw bytes of those
 * two files into the new file. The back key closes the open layer before it can leave the
 * activity.
 */
package com.sellavel.mp3merger.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellavel.mp3merger.R;
import com.sellavel.mp3merger.adapter.MergeTempAdapter;
import com.sellavel.mp3merger.fragment.MergedFragment;
import com.sellavel.mp3merger.fragment.MusicFragment;
import com.sellavel.mp3merger.fragment.TrimmedFragment;
import com.sellavel.mp3merger.helper.FileHelper;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.wunderlist.slidinglayer.SlidingLayer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MainActivity extends AppCompatActivity implements InterstitialAdListener {
    /**
     * Static, so it outlives this activity instance. prepareMerge replaces it with the two paths
     * that mergeFiles reads, so mergeFiles depends on prepareMerge having run first.
     */
    private static ArrayList selectedFiles;
    com.facebook.ads.InterstitialAd facebookInterstitial;
    private InterstitialAd adMobInterstitial;
    public MergeTempAdapter adapter;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    SlidingLayer slidingLayer;

    /**
     * Merge Audio
     */
    private RecyclerView audioList;
    private TextView noAudioText;
    private ImageView mergeDoneImage;

    /**
     * Opened for each merge in mergeFiles and closed there on every path after a successful open.
     */
    private FileOutputStream outputStream;
    File outputFile;
    File tempFile;
    ProgressDialog progressDialog;
    private int[] tabIcons = new int[]{R.drawable.play2, R.drawable.cut, R.drawable.merged};

    /**
     * The order of the addFragment calls sets page indexes 0 to 2. setupTabs and setCurrentItem(0)
     * in onCreate rely on that order.
     */
    private void setupViewPager(ViewPager viewPager) {
        MainPagerAdapter adapter = new MainPagerAdapter(this, getSupportFragmentManager());
        adapter.addFragment(new MusicFragment(), "Music");
        adapter.addFragment(new TrimmedFragment(), "Trimmed");
        adapter.addFragment(new MergedFragment(), "Merged");
        viewPager.setAdapter(adapter);
    }

    /**
     * The native banner is requested only when a network is connected or connecting. Otherwise its
     * container is hidden and no request is made.
     */
    private void setupAdView() {
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.llAdView);
        if (isOnline()) {
            adContainer.setVisibility(View.VISIBLE);
            Log.v("hghjjh","fdfdgdf");
            NativeExpressAdView adView = (NativeExpressAdView) findViewById(R.id.adView1);
            adView.loadAd(new AdRequest.Builder().build());
        } else {
            adContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Relies on the three tabs that setupWithViewPager creates from the adapter's pages, so it
     * runs after that call. Each tab gets a freshly inflated custom_tab view whose label matches
     * the page at that index.
     */
    private void setupTabs() {
        TextView tabThree = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabThree.setText("Music");
        tabThree.setGravity(Gravity.CENTER);
        this.tabLayout.getTabAt(0).setCustomView(tabThree);
        TextView tabTwo = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabTwo.setText("Trimmed");
        tabTwo.setGravity(Gravity.CENTER);
        this.tabLayout.getTabAt(1).setCustomView(tabTwo);
        TextView tabOne = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabOne.setText("Merged");
        tabOne.setGravity(Gravity.CENTER);
        this.tabLayout.getTabAt(2).setCustomView(tabOne);
    }

    /**
     * Needs at least two entries in MergeTempAdapter.selectedPaths; only the first two are merged.
     * The file name follows Mashup_HH.mm.ss_yyyy.MM.dd.mp3, built from the current time. mkdirs
     * creates the app and merged folders if they are absent. A failed createNewFile is only
     * logged, and mergeFiles then opens the path itself.
     */
    final void prepareMerge() throws IOException {
        selectedFiles = new ArrayList();
        this.tempFile = new File(Environment.getExternalStorageDirectory().getPath() + "/" + FileHelper.appFolderName + "/" + FileHelper.mergedFolderName + "/Mashup_" + new SimpleDateFormat("HH.mm.ss_yyyy.MM.dd").format(new Date()) + ".mp3");
        this.tempFile.getParentFile().mkdirs();
        try {
            this.tempFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        selectedFiles.add(MergeTempAdapter.selectedPaths.get(0));
        selectedFiles.add(MergeTempAdapter.selectedPaths.get(1));
        mergeFiles(this.tempFile.toString());
    }

    /**
     * The ad unit id comes from a string resource and MainInterstitialListener receives the ad's
     * events. Loading is started separately by loadAdMobInterstitial.
     */
    private InterstitialAd createAdMobInterstitial() {
        InterstitialAd adMobInterstitial = new InterstitialAd(this);
        adMobInterstitial.setAdUnitId(getString(R.string.interstitial_full_screen));
        adMobInterstitial.setAdListener(new MainInterstitialListener(this));
        return adMobInterstitial;
    }

    final void loadAdMobInterstitial() {
        this.adMobInterstitial.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Does nothing unless the ad exists and has finished loading, so an early call simply returns.
     */
    final void showAdMobInterstitial() {
        if (this.adMobInterstitial != null && this.adMobInterstitial.isLoaded()) {
            this.adMobInterstitial.show();
        }
    }

    /**
     * Creates the Facebook ad with the id from resources, attaches MainAdListener and starts
     * loading at once.
     */
    private void setupFacebookInterstitial() {
        this.facebookInterstitial = new com.facebook.ads.InterstitialAd(this, getResources().getString(R.string.fb_interstitial));
        this.facebookInterstitial.setAdListener(new MainAdListener(this));
        this.facebookInterstitial.loadAd();
    }

    final void showFacebookInterstitial() {
        if (this.facebookInterstitial != null && this.facebookInterstitial.isAdLoaded()) {
            this.facebookInterstitial.show();

        }
    }

    /**
     * These empty callbacks satisfy InterstitialAdListener. The ad built in
     * setupFacebookInterstitial reports to MainAdListener instead.
     */
    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    /**
     * Adds the path to the merge list and slides the layer open so the list is visible. It needs
     * onCreate to have set adapter and slidingLayer first.
     */
    public void showResult(String data) {
        adapter.addPath(data);
        Log.e("TAGH", " " + data);
        slidingLayer.openLayer(true);
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
    }

    // Writes the bytes of the first selected file followed by those of the second into the target.
    // A failure to open, read or write is thrown, once the target is closed.
    public void mergeFiles(String targetLocation) throws IOException {
        try {
            // Append mode puts the bytes after anything the target already holds. An open failure
            // is rethrown at once, since there is then no stream to close.
            outputStream = new FileOutputStream(targetLocation, true);
        } catch (FileNotFoundException e2) {
            e2.printStackTrace();
            throw e2;
        }
        IOException failure = null;
        try {
            File file = new File((String) MainActivity.selectedFiles.get(0));
            File file2 = new File((String) MainActivity.selectedFiles.get(1));
            Log.e("TAGN", (String) selectedFiles.get(0));
            Log.e("TAGN", (String) selectedFiles.get(1));
            Log.e("Record Message", "File Length === >>>" + file.length() + "----->" + file2.length());
            // Each buffer is sized from its file's length cast to int and is filled by a single
            // read call.
            byte[] bytes = new byte[((int) file.length())];
            FileInputStream input = new FileInputStream((String) MainActivity.selectedFiles.get(0));
            int mergeSize = input.read(bytes);
            input.close();
            byte[] mergeArray = new byte[((int) file2.length())];
            input = new FileInputStream((String) MainActivity.selectedFiles.get(1));
            input.read(mergeArray);
            input.close();
            Log.e("Record Message", "Number Of Bytes Readed === >>>" + mergeSize);
            // Example: with a 3-byte first file and a 2-byte second file, finalarray holds 5
            // bytes. Indexes 0 to 2 copy bytes[0..2], and indexes 3 to 4 copy mergeArray[i - 3],
            // that is mergeArray[0] and mergeArray[1]. Every index is also logged.
            byte[] finalarray = new byte[(bytes.length + mergeArray.length)];
            for (int i = 0; i < finalarray.length; i++) {
                if (i < bytes.length) {
                    finalarray[i] = bytes[i];
                } else {
                    finalarray[i] = mergeArray[i - bytes.length];
                }
                Log.d("TAGhh", String.valueOf(i));
            }
            outputStream.write(finalarray);
        } catch (FileNotFoundException e2) {
            e2.printStackTrace();
            failure = e2;
        } catch (IOException e3) {
            e3.printStackTrace();
            failure = e3;
        }
        // Closing runs after both success and a caught failure, and before any rethrow. A failure
        // to close is only logged.
        try {
            this.outputStream.close();
            Log.v("Record Message", "===== Combine File Closed =====");
        } catch (IOException e4) {
            e4.printStackTrace();
        }
        if (failure != null) {
            throw failure;
        }
    }

    /**
     * Ids other than buttonOpen and buttonClose are ignored.
     */
    public void buttonClicked(View v) {
        switch (v.getId()) {
            case R.id.buttonOpen:
                slidingLayer.openLayer(true);
                return;
            case R.id.buttonClose:
                slidingLayer.closeLayer(true);
                return;
            default:
                return;
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    public boolean isOnline() {
        // A null active network means offline.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When request 111 succeeds, this activity finishes and passes
        // RESULT_OK on to its own caller.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 111:
                    setResult(RESULT_OK);
                    finish();
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Ads are set up before the pager, so both interstitials start loading as the activity opens.
     * The Facebook ad is shown here only if it already reports itself loaded.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setupFacebookInterstitial();
        this.facebookInterstitial.loadAd();
        showFacebookInterstitial();
        this.adMobInterstitial = createAdMobInterstitial();
        loadAdMobInterstitial();
        setupAdView();
        this.viewPager = (ViewPager) findViewById(R.id.viewpager);
        setupViewPager(this.viewPager);
        this.viewPager.addOnPageChangeListener(new MainPageChangeListener(this));
        this.tabLayout = (TabLayout) findViewById(R.id.tabs);
        this.tabLayout.setupWithViewPager(this.viewPager);
        setupTabs();
        // slidingLayer must be set before showResult, buttonClicked or onKeyDown use it.
        slidingLayer = (SlidingLayer) findViewById(R.id.slidingLayer1);
        viewPager.setCurrentItem(0);

        /**
         *
         * Merge Songs
         */
        audioList = (RecyclerView) findViewById(R.id.audio_list);
        noAudioText = (TextView) findViewById(R.id.no_audio_list);

        // Tells the RecyclerView that its own size does not depend on the adapter's contents.
        audioList.setHasFixedSize(true);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        audioList.setLayoutManager(layoutManager2);

        // The list starts empty; entries arrive through showResult.
        adapter = new MergeTempAdapter(this, new ArrayList());
        audioList.setAdapter(adapter);
        mergeDoneImage = (ImageView) findViewById(R.id.img_merge_done);
        mergeDoneImage.setOnClickListener(new MergeClickListener(this));

        // selectedPaths is static and survives this activity being recreated in the same process.
        // Emptying it here starts each instance with no selection.
        MergeTempAdapter.selectedPaths.clear();

    }


    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Returning true consumes the press so the activity stays
            // open. Otherwise the press falls through to default handling.
            case KeyEvent.KEYCODE_BACK:
                if (slidingLayer.isOpened()) {
                    slidingLayer.closeLayer(true);
                    return true;
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
