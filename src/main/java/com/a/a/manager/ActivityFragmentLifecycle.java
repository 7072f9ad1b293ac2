/*
 * Keeps a set of lifecycle listeners plus a started flag and a destroyed flag, and passes each
 * start, stop or destroy call on to every listener. When a listener is added it is given the
 * current state at once, so one added before any start gets onStop.
 */
package com.a.a.manager;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;

import java.util.HashSet;

/**
 * Passes a fragment's start, stop and destroy on to its listeners. A listener added later is told
 * the current state at once.
 */
public class ActivityFragmentLifecycle implements Lifecycle {
    private final HashSet<LifecycleListener> listeners = new HashSet<LifecycleListener>();
    private boolean started;
    private boolean destroyed;

    @Override
    public void addListener(LifecycleListener listener) {
        listeners.add(listener);
        // Destroyed is checked first because onDestroy does not clear started.
        if (destroyed) {
            listener.onDestroy();
        } else if (started) {
            listener.onStart();
        } else {
            listener.onStop();
        }
    }

    void onStart() {
        started = true;
        // The loop runs over a copy, so a listener that calls addListener from its callback does
        // not make the loop throw a ConcurrentModificationException.
        for (LifecycleListener listener : new HashSet<LifecycleListener>(listeners)) {
            listener.onStart();
        }
    }

    void onStop() {
        started = false;
        for (LifecycleListener listener : new HashSet<LifecycleListener>(listeners)) {
            listener.onStop();
        }
    }

    void onDestroy() {
        destroyed = true;
        for (LifecycleListener listener : new HashSet<LifecycleListener>(listeners)) {
            listener.onDestroy();
        }
    }
}
