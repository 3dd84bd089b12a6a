/*
 * Gives the article lists their own pull-to-refresh header type by extending d. It adds no
 * behaviour, and subclasses such as AdHeaderView build on it.
 */
package com.ss.android.article.base.ui;

import android.content.Context;
import android.content.res.TypedArray;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.a.d;

/**
 * The pull-to-refresh header of the article lists.
 */
public class ArticleLoadingLayout extends d {

    public ArticleLoadingLayout(Context context, PullToRefreshBase.Mode mode,
                                PullToRefreshBase.Orientation orientation, TypedArray attrs) {
        // Mode, orientation and attributes go straight to d unchanged.
        super(context, mode, orientation, attrs);
    }
}
