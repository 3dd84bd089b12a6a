package com.ss.android.module.verify.res;

import com.ss.android.article.base.R;

/**
 * Ids of the app-log verify param editor's layouts.
 */
public final class LayoutIds {
    public static final int paramItem = R.layout.verify_param_item;
}
