package com.ss.android.article.base.res;

import com.ss.android.article.base.R;

/**
 * Ids of the views the article screens look up.
 */
public final class ViewIds {
    public static final int FRAGMENT_CONTAINER = R.id.fragment_container;
}
