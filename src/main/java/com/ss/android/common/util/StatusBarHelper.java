package com.ss.android.common.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Colours the status bar on systems that only allow a translucent one: a view of the bar's
 * height and colour is laid under it.
 */
class StatusBarHelper {

    static void setStatusBarColor(Window window, int color) {
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        ViewGroup decor = (ViewGroup) window.getDecorView();
        View bar = decor.findViewWithTag(StatusBarHelper.class);
        if (bar == null) {
            int resId = window.getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
            int height = resId > 0 ? window.getContext().getResources().getDimensionPixelSize(resId) : 0;
            bar = new View(window.getContext());
            bar.setTag(StatusBarHelper.class);
            decor.addView(bar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        bar.setBackgroundColor(color);
    }
}
