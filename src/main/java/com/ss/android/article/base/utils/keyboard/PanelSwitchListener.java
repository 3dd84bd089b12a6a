/*
 * Reacts to each switch after the switcher has already made the tapped panel current.
 */
package com.ss.android.article.base.utils.keyboard;

import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.bytedance.article.common.utils.JsonBuilder;
import com.ss.android.common.event.EventTracker;

class PanelSwitchListener implements PanelSwitcher.SwitchListener {
    final KeyboardPanel panel;

    PanelSwitchListener(KeyboardPanel keyboardPanel) {
        panel = keyboardPanel;
    }

    @Override
    public void onPanelSwitched(boolean fromUser) {
        // Visibility has not changed yet, so VISIBLE means the tapped panel was open. In that case
        // the container gets weight 1, toggleInput runs and the keyboard is measured 200 ms later.
        if (panel.panelSwitcher.getCurrentPanel().getVisibility() == View.VISIBLE) {
            ((LinearLayout.LayoutParams) panel.panelView.getLayoutParams()).weight = 1;
            panel.toggleInput();
            new Handler().postDelayed(new KeyboardHeightTask(this), 200);
        } else {
            // Otherwise the panel opens. With the keyboard up, the container is frozen first and
            // the previous panel is hidden unless there is none or the flag is true. Either way
            // the entrance click is logged with source.
            if (panel.keyboardVisible) {
                panel.resetPanelWeight();

                if (panel.panelSwitcher.getPreviousPanel() != null && !fromUser) {
                    panel.panelSwitcher.getPreviousPanel().hide();
                }
                panel.showPanelWithHeight();
                panel.scheduleWeightReset();
            } else {
                panel.showPanelWithHeight();
            }
            EventTracker.onEvent("click_expression_entrance", new JsonBuilder().put("click_position", panel.source).build());
        }
    }
}
