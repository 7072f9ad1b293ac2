package com.sellavel.mp3merger.activity;

import java.util.ArrayList;
import java.util.List;

/**
 * fragments and titles are parallel lists; addFragment keeps them in step, so a(i) and c(i)
 * describe the same page.
 */
class MainPagerAdapter extends android.support.v4.app.at {
    final MainActivity activity;
    private final List fragments;
    private final List titles;

    public void addFragment(android.support.v4.app.s fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public android.support.v4.app.s a(int i) {
        return (android.support.v4.app.s) fragments.get(i);
    }

    @Override
    public int b() {
        // The page count comes from fragments only; an index past it throws
        // IndexOutOfBoundsException in a and c.
        return fragments.size();
    }

    @Override
    public CharSequence c(int i) {
        return (CharSequence) titles.get(i);
    }

    public MainPagerAdapter(MainActivity mainactivity, android.support.v4.app.af af) {
        super(af);
        fragments = new ArrayList();
        titles = new ArrayList();
        activity = mainactivity;
    }
}
