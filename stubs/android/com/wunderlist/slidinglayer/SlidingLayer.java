// Stand-in for the wunderlist SlidingLayer library's SlidingLayer: a FrameLayout that just
// toggles its own visibility (no sliding animation).
package com.wunderlist.slidinglayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class SlidingLayer extends FrameLayout {
    public SlidingLayer(Context context) {
        super(context);
        setVisibility(View.GONE);
    }

    public SlidingLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(View.GONE);
    }

    public void openLayer(boolean smoothAnimation) {
        setVisibility(View.VISIBLE);
    }

    public void closeLayer(boolean smoothAnimation) {
        setVisibility(View.GONE);
    }

    public boolean isOpened() {
        return getVisibility() == View.VISIBLE;
    }
}
