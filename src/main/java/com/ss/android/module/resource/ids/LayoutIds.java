package com.ss.android.module.resource.ids;

import com.ss.android.article.base.R;

/**
 * Ids of the app-log verify dialogs' layouts.
 */
public final class LayoutIds {
    public static final int verify_menu_dialog = R.layout.verify_menu_dialog;
    public static final int verify_dialog = R.layout.verify_dialog;
}
