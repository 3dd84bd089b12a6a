package com.ss.android.article.base.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An image of an update (pooled by its row). */
public class WatermarkImageView extends ImageView {
    public WatermarkImageView(Context context) {
        super(context);
    }

    public WatermarkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
