package com.ss.android.article.base.feature.main;

import android.support.v4.app.FragmentManager;

/**
 * Gives the fragment manager that tab hosts and pager adapters of the main screens work with.
 */
public class FragmentManagerUtils {

    public static FragmentManager wrap(FragmentManager manager) {
        return manager;
    }
}
