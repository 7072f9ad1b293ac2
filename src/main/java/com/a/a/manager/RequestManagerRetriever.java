package com.a.a.manager;

import android.support.v4.app.FragmentManager;

/**
 * Finds the RequestManagerFragment of a fragment manager, adding one under a fixed tag when there
 * is none yet.
 */
public class RequestManagerRetriever {
    static final String FRAGMENT_TAG = "com.a.a.manager";
    private static final RequestManagerRetriever INSTANCE = new RequestManagerRetriever();

    public static RequestManagerRetriever get() {
        return INSTANCE;
    }

    RequestManagerFragment getSupportRequestManagerFragment(FragmentManager fragmentManager) {
        RequestManagerFragment fragment = (RequestManagerFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new RequestManagerFragment();
            fragmentManager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
        }
        return fragment;
    }
}
