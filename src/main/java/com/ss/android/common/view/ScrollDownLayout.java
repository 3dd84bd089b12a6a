package com.ss.android.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A layout that slides down with the list it is associated with: the list and its offset from the
 * layout's top.
 */
public class ScrollDownLayout extends FrameLayout {
    private View associatedView;
    private int associatedOffset;

    public ScrollDownLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAssociatedView(View view, int offset) {
        associatedView = view;
        associatedOffset = offset;
    }
}
