package com.ss.android.article.base.res;

import com.ss.android.article.base.R;

/**
 * Ids of the article screens' layouts.
 */
public final class LayoutIds {
    public static final int DISCOVER_ACTIVITY = R.layout.discover_activity;
    public static final int loadingDialogLayout = R.layout.loading_dialog_layout;
}
