package com.ss.android.nightmode;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ss.android.article.base.R;
import com.ss.android.night.NightModeResources;
import com.ss.android.theme.NightMode;

/**
 * Puts a view tree into day or night look where the views' own code does not: images are dimmed at
 * night (the app's night colour filter), and item backgrounds take their night variant.
 */
public class NightModeUtils {

    /** Dims every image in the tree at night, and takes the filter off by day. */
    public static void applyNightMode(View root, boolean nightMode) {
        if (root == null) {
            return;
        }
        if (root instanceof ImageView) {
            ImageView image = (ImageView) root;
            if (nightMode) {
                image.setColorFilter(NightMode.getNightColorFilter());
            } else {
                image.clearColorFilter();
            }
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyNightMode(group.getChildAt(i), nightMode);
            }
        }
    }

    public static void setNightMode(View root, boolean nightMode) {
        applyNightMode(root, nightMode);
    }

    public static void refreshNightMode(View root, boolean nightMode) {
        applyNightMode(root, nightMode);
    }

    /** Gives a clickable item the pressed/selected background of the current mode. */
    public static void applyBackground(View view) {
        if (view != null) {
            view.setBackgroundResource(NightModeResources.getResId(R.drawable.shared_item_bg, NightMode.isNightMode()));
        }
    }

    /** The theme to use for this one in the current mode: its "_night" variant at night, if there is one. */
    public static int getThemeRes(int themeResId) {
        return NightModeResources.getResId(themeResId, NightMode.isNightMode());
    }
}
