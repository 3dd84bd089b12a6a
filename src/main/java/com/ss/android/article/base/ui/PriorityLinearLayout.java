package com.ss.android.article.base.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The row of a user's tags beside their name. */
public class PriorityLinearLayout extends LinearLayout {
    public PriorityLinearLayout(Context context) {
        super(context);
    }

    public PriorityLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
