package com.ss.android.module.verify.res;

import com.ss.android.article.base.R;

/**
 * Ids of the views in a param editor row.
 */
public final class ViewIds {
    public static final int paramKey = R.id.param_key;
    public static final int paramValue = R.id.param_value;
    public static final int paramDelete = R.id.param_delete;
}
