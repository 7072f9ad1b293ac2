/*
 * A support-library Fragment that relays its start, stop and destroy callbacks to an
 * ActivityFragmentLifecycle and keeps a RequestManager that is set from outside. When it attaches,
 * it asks RequestManagerRetriever for the request-manager fragment of the host activity's support
 * FragmentManager. If that fragment is a different instance, this one registers in that fragment's
 * child set. On detach it removes itself from that set again. Low-memory callbacks reach the
 * RequestManager only after one has been set.
 */
package com.a.a.manager;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import java.util.HashSet;

public class RequestManagerFragment
        extends android.support.v4.app.Fragment {
    /**
     * Receives onStart, onStop and onDestroy from this fragment's own callbacks, each one after
     * the matching super call.
     */
    private final ActivityFragmentLifecycle lifecycle;
    private final RequestManagerTreeNode requestManagerTreeNode = new FragmentRequestManagerTreeNode(this);
    /**
     * Filled by other instances that found this one as their parent in onAttach, and emptied by
     * them in onDetach.
     */
    private final HashSet childFragments = new HashSet();
    /**
     * Stays null until setRequestManager is called, which is why onLowMemory checks it first.
     */
    private RequestManager requestManager;
    private RequestManagerFragment parentFragment;

    public RequestManagerFragment() {
        this(new ActivityFragmentLifecycle());
    }

    /**
     * Android recreates fragments through the public no-arg constructor, so after a recreation the
     * lifecycle injected here is replaced by a fresh one.
     */
    @SuppressLint("ValidFragment")
    public RequestManagerFragment(ActivityFragmentLifecycle activityfragmentlifecycle) {
        lifecycle = activityfragmentlifecycle;
    }

    private void addChildFragment(RequestManagerFragment requestmanagerfragment) {
        childFragments.add(requestmanagerfragment);
    }

    private void removeChildFragment(RequestManagerFragment requestmanagerfragment) {
        childFragments.remove(requestmanagerfragment);
    }

    public RequestManager getRequestManager() {
        return requestManager;
    }

    public RequestManagerTreeNode getRequestManagerTreeNode() {
        return requestManagerTreeNode;
    }

    // Named apart from the support Fragment's own public getLifecycle().
    ActivityFragmentLifecycle getGlideLifecycle() {
        return lifecycle;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Runs after super.onAttach so that getActivity() already returns the host activity.
        parentFragment = RequestManagerRetriever.get().getSupportRequestManagerFragment(getActivity().getSupportFragmentManager());
        if (parentFragment != this)
            parentFragment.addChildFragment(this);
    }

    public void setRequestManager(RequestManager requestmanager) {
        requestManager = requestmanager;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the parent reference means a second detach without a new attach does nothing.
        if (parentFragment != null) {
            parentFragment.removeChildFragment(this);
            parentFragment = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycle.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        lifecycle.onStop();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (requestManager != null)
            requestManager.onLowMemory();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        lifecycle.onDestroy();
    }

}
