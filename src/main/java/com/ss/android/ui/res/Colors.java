package com.ss.android.ui.res;

import com.ss.android.resource.R;

/**
 * Colour ids of the favourites and history lists.
 */
public final class Colors {
    public static final int list_background = R.color.list_background;

    private Colors() {
    }
}
