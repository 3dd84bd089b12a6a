package com.ss.android.article.base.resource;

import com.ss.android.article.base.R;

/**
 * Ids of the views the article views look up.
 */
public final class ViewIds {
    public static final int itemName = R.id.item_name;
}
