package com.sellavel.mp3merger.activity;

import java.util.ArrayList;
import java.util.List;

/**
 * fragments and titles are parallel lists; addFragment keeps them in step, so getItem(i) and
 * getPageTitle(i) describe the same page.
 */
class MainPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
    final MainActivity activity;
    private final List fragments;
    private final List titles;

    public void addFragment(android.support.v4.app.Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public android.support.v4.app.Fragment getItem(int i) {
        return (android.support.v4.app.Fragment) fragments.get(i);
    }

    @Override
    public int getCount() {
        // The page count comes from fragments only; an index past it throws
        // IndexOutOfBoundsException in getItem and getPageTitle.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int i) {
        return (CharSequence) titles.get(i);
    }

    public MainPagerAdapter(MainActivity mainactivity, android.support.v4.app.FragmentManager fragmentManager) {
        super(fragmentManager);
        fragments = new ArrayList();
        titles = new ArrayList();
        activity = mainactivity;
    }
}
