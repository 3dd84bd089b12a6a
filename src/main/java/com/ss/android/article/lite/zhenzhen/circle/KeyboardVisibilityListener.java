/*
 * Global layout listener that compares the activity's root view height with the screen height each
 * time layout runs, and shows the menu or hides it depending on how much of the screen the root
 * view has lost.
 */
package com.ss.android.article.lite.zhenzhen.circle;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

/**
 * 键盘显示及隐藏时弹窗菜单的显示和隐藏
 */
class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final CircleActivity activity;

    KeyboardVisibilityListener(CircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        View contentView = activity.getWindow().findViewById(Window.ID_ANDROID_CONTENT);
        contentView.getTop();

        int screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
        // Example: a 2000px screen with a 1400px root gives (2000 - 1400) / 2000 = 0.3, which is
        // at least 0.25, so the menu is shown. A 1800px root gives 0.1 and the menu is hidden.
        float senseHeight = (float) (screenHeight - activity.mRootView.getHeight()) / screenHeight;
        if (senseHeight >= 0.25) {
            activity.showMenu();
        } else {
            activity.hideMenu();
        }
    }
}
