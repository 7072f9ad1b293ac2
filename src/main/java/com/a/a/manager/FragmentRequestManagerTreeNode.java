package com.a.a.manager;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import java.util.HashSet;
import java.util.Set;

/**
 * The tree node of one RequestManagerFragment. The fragment keeps its children to itself, so no
 * descendant request managers can be reached from here.
 */
class FragmentRequestManagerTreeNode implements RequestManagerTreeNode {
    final RequestManagerFragment fragment;

    FragmentRequestManagerTreeNode(RequestManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Set<RequestManager> getDescendants() {
        return new HashSet<RequestManager>();
    }
}
