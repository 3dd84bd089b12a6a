package com.ss.android.ui.res;

import com.ss.android.resource.R;

/**
 * Layout ids of the favourites and history lists.
 */
public final class Layouts {
    public static final int favorite_fragment = R.layout.favorite_fragment;
    public static final int read_history_fragment = R.layout.read_history_fragment;

    private Layouts() {
    }
}
