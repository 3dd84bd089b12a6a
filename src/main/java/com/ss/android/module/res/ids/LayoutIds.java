/*
 * Static aliases for three layout resources of the base R class, so code in this package names
 * them through these constants.
 */
package com.ss.android.module.res.ids;

import com.ss.android.article.base.R;

/**
 * Ids of the app-log verify screens' layouts.
 */
public final class LayoutIds {
    public static final int item_demand = R.layout.verify_item_demand;
    public static final int activity_verify_key_value = R.layout.verify_activity_key_value;
    public static final int activity_verify_show = R.layout.verify_activity_show;
}
