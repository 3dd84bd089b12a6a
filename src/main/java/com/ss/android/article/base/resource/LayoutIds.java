package com.ss.android.article.base.resource;

import com.ss.android.article.base.R;

/**
 * Ids of the article views' layouts.
 */
public final class LayoutIds {
    public static final int singleLineItem = R.layout.single_line_item;
}
