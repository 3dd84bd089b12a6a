package com.ss.android.ui.res;

import com.ss.android.resource.R;

/**
 * View ids of the reading history list.
 */
public final class Ids {
    public static final int empty_hint = R.id.empty_hint;
    public static final int no_data_container = R.id.no_data_container;
    public static final int login_button = R.id.login_button;

    private Ids() {
    }
}
