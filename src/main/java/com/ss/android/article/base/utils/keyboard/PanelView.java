/*
 * Operations a panel offers to PanelSwitcher and KeyboardPanel: show, hide, size and state.
 */
package com.ss.android.article.base.utils.keyboard;

public interface PanelView {

    int getVisibility();

    void showWithHeight(int height);

    void attach(PanelSwitcher switcher);

    void setHeight(int height);

    boolean isSelected();

    void hide();
}
