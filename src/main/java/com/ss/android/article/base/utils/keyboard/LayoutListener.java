/*
 * Turns each layout change of the content view's parent into KeyboardPanel's keyboardVisible flag.
 * It sizes the current panel the first time the keyboard shows and schedules a weight reset
 * whenever the keyboard is judged hidden.
 */
package com.ss.android.article.base.utils.keyboard;

import android.view.View;

import com.bytedance.common.utility.DimensionUtils;
import com.ss.android.article.base.utils.prefs.PrefsHelper;

class LayoutListener implements View.OnLayoutChangeListener {
    final KeyboardPanel panel;

    LayoutListener(KeyboardPanel keyboardPanel) {
        panel = keyboardPanel;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Creates DefaultHeightProvider here if the field is null; it is an inner class, so it
        // needs the panel instance.
        if (panel.heightProvider == null) {
            panel.heightProvider = panel.new DefaultHeightProvider();
        }
        int windowHeight = DimensionUtils.getScreenHeight(panel.context);
        if (panel.heightProvider.isKeyboardShown(view, windowHeight, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)) {
            panel.keyboardVisible = true;
            if (!panel.heightApplied) {
                panel.keyboardHeight = panel.defaultHeight;
                // A stored height is used unless it equals 275, the read default; otherwise the
                // 275 dp default in pixels stays.
                if (PrefsHelper.getInstance().getPrefs("has_upload_contacts").getInt("zz_keyboard_height", 275) != 275.0f) {
                    panel.keyboardHeight = PrefsHelper.getInstance().getPrefs("has_upload_contacts").getInt("zz_keyboard_height", 275);
                }
                panel.panelSwitcher.getCurrentPanel().setHeight((int) panel.keyboardHeight);
                panel.heightApplied = true;
            }
            return;
        }
        panel.keyboardVisible = false;
        panel.scheduleWeightReset();
    }
}
