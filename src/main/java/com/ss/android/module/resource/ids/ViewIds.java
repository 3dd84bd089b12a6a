/*
 * Static aliases for the view ids of the verify dialogs, each copied from the base R class under
 * the same name. Code that inflates those dialogs looks its views up through these constants
 * rather than through R directly.
 */
package com.ss.android.module.resource.ids;

import com.ss.android.article.base.R;

/**
 * Ids of the views the app-log verify dialogs look up.
 */
public final class ViewIds {
    /**
     * The values are plain int copies of R ids, so two constants here name different views only if
     * their R ids differ. An id removed from the dialog layouts stops this class compiling.
     */
    public static final int key_value_enable = R.id.key_value_enable;
    public static final int key_value_disable = R.id.key_value_disable;
    public static final int clear_records = R.id.clear_records;
    public static final int reset_records = R.id.reset_records;
    public static final int flush_records = R.id.flush_records;
    public static final int activate = R.id.activate;
    public static final int deactivate = R.id.deactivate;
    public static final int report_count = R.id.report_count;
    public static final int report_device = R.id.report_device;
    public static final int recycler_view = R.id.recycler_view;
    public static final int name_text = R.id.name_text;
    public static final int name_input = R.id.name_input;
    public static final int set_name_button = R.id.set_name_button;
    public static final int reset_button = R.id.reset_button;
    public static final int reselect_checkbox = R.id.reselect_checkbox;
    public static final int submit_button = R.id.submit_button;
}
