/*
 * Pager listener for the main screen that shows an interstitial when the user lands on a page.
 * Selecting page 1 shows the Facebook one and page 2 the AdMob one. Page 0 or any other index only
 * logs, and scroll callbacks are ignored.
 */
package com.sellavel.mp3merger.activity;

import android.support.v4.view.ViewPager;
import android.util.Log;

class MainPageChangeListener implements ViewPager.OnPageChangeListener {
    final MainActivity activity;

    MainPageChangeListener(MainActivity mainactivity) {
        activity = mainactivity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    // Pages 1 and 2 each show a different interstitial
    @Override
    public void onPageSelected(int position) {
        // Logs every selected index before branching, whichever page it is.
        Log.d("TAG", "onPageScrolled: po2 " + position);
        if (position == 1) {
            Log.d("TAG", "onPageScrolled: pos1 " + position);
            activity.showFacebookInterstitial();
            return;
        }
        if (position == 2) {
            activity.showAdMobInterstitial();
            return;
        } else {
            return;
        }
    }
}
