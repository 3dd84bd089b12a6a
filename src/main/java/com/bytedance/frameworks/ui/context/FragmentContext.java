package com.bytedance.frameworks.ui.context;

import android.content.Context;
import android.content.ContextWrapper;
import android.support.v4.app.Fragment;

/**
 * The context of a fragment: its activity's context, with the fragment it belongs to.
 */
public class FragmentContext extends ContextWrapper {
    private final Fragment fragment;

    public FragmentContext(Context base, Fragment fragment) {
        super(base);
        this.fragment = fragment;
    }
}
