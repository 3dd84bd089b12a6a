/*
 * A spinner made indeterminate at construction; start makes it visible, and stop sets it GONE so
 * it takes no layout space while stopped.
 */
package com.tt.appbrand.view.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The spinner shown while a mini app loads.
 */
public class LoadingView extends ProgressBar {

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }

    public void start() {
        setVisibility(VISIBLE);
    }

    public void stop() {
        setVisibility(GONE);
    }
}
