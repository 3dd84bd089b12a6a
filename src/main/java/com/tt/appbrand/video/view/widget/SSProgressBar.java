package com.tt.appbrand.video.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The thin played/buffered bar under a video, in percent.
 */
public class SSProgressBar extends ProgressBar {
    public SSProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }
}
