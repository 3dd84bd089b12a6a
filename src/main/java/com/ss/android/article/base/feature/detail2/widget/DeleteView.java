package com.ss.android.article.base.feature.detail2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.ss.android.res.AppResources;

/** What the detail screen shows in place of an article that was deleted. */
public class DeleteView extends TextView {
    public DeleteView(Context context) {
        this(context, null);
    }

    public DeleteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setText(AppResources.string.article_deleted);
    }
}
