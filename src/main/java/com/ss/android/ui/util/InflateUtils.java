package com.ss.android.ui.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates a layout for a parent (taking the parent's layout params, not attached) or on its own.
 */
public class InflateUtils {

    public static View inflate(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    public static View inflateIn(ViewGroup parent, int layoutId) {
        return inflate(parent, layoutId);
    }

    public static View inflate(Context context, int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null);
    }
}
