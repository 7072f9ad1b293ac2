package com.sellavel.mp3merger.activity;

import android.support.v4.view.ViewPager;
import android.util.Log;

class MainPageChangeListener implements ViewPager.OnPageChangeListener {
    final MainActivity activity;

    MainPageChangeListener(MainActivity mainactivity) {
        activity = mainactivity;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float f, int j) {
    }

    // Pages 1 and 2 each show a different interstitial
    @Override
    public void onPageSelected(int i) {
        Log.d("TAG", "onPageScrolled: po2 " + i);
        // Only indexes 1 and 2 show an ad; index 0 and any higher index only log.
        if (i == 1) {
            Log.d("TAG", "onPageScrolled: pos1 " + i);
            activity.showFacebookInterstitial();
            return;
        }
        if (i == 2) {
            activity.showAdMobInterstitial();
            return;
        } else {
            return;
        }
    }
}
