package com.a.a.manager;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.a.a.i_2;

import java.util.HashSet;

/**
 * Holds one lifecycle and an optional request manager, and links itself to a parent fragment of
 * the same class, which keeps a set of its children.
 */
public class RequestManagerFragment
        extends android.support.v4.app.s {
    private final ActivityFragmentLifecycle lifecycle;
    private final RequestManagerTreeNode requestManagerTreeNode = new FragmentRequestManagerTreeNode(this);
    /**
     * A set, so registering the same child twice leaves one entry.
     */
    private final HashSet childFragments = new HashSet();
    private i_2 requestManager;
    private RequestManagerFragment parentFragment;

    /**
     * Starts with a fresh lifecycle of its own.
     */
    public RequestManagerFragment() {
        this(new ActivityFragmentLifecycle());
    }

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

    public i_2 getRequestManager() {
        return requestManager;
    }

    public RequestManagerTreeNode getRequestManagerTreeNode() {
        return requestManagerTreeNode;
    }

    ActivityFragmentLifecycle getLifecycle() {
        return lifecycle;
    }

    @Override
    public void a(Activity activity) {
        super.a(activity);
        // The parent comes from RequestManagerRetriever. When that is this same instance, it is
        // not added, so a fragment never lists itself as its own child.
        parentFragment = RequestManagerRetriever.a().a(h().e());
        if (parentFragment != this)
            parentFragment.addChildFragment(this);
    }

    public void setRequestManager(i_2 requestmanager) {
        requestManager = requestmanager;
    }

    @Override
    public void b() {
        super.b();
        // The null check makes repeated calls harmless, because the link is cleared after the
        // first call.
        if (parentFragment != null) {
            parentFragment.removeChildFragment(this);
            parentFragment = null;
        }
    }

    @Override
    public void c() {
        super.c();
        lifecycle.a();
    }

    @Override
    public void d() {
        super.d();
        lifecycle.b();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // The request manager stays null until setRequestManager is called, so the null check is
        // needed.
        if (requestManager != null)
            requestManager.a();
    }

    @Override
    public void r() {
        super.r();
        lifecycle.c();
    }

}
