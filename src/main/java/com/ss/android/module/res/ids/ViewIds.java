/*
 * Static aliases for view ids of the base R class under matching names, used when looking views up
 * in the verify screens' layouts.
 */
package com.ss.android.module.res.ids;

import com.ss.android.article.base.R;

/**
 * Ids of the views the app-log verify screens look up.
 */
public final class ViewIds {
    /**
     * Each constant copies the R id of the same name, so an id removed from the layouts stops this
     * class compiling.
     */
    public static final int item_label = R.id.item_label;
    public static final int send_text = R.id.send_text;
    public static final int send_button = R.id.send_button;
    public static final int cache_button = R.id.cache_button;
    public static final int fetch_button = R.id.fetch_button;
    public static final int clear_button = R.id.clear_button;
    public static final int container = R.id.container;
    public static final int toast_text = R.id.toast_text;
    public static final int json_text = R.id.json_text;
    public static final int params_text = R.id.params_text;
}
