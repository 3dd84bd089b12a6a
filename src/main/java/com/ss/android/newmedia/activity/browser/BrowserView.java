package com.ss.android.newmedia.activity.browser;

import java.util.List;

/**
 * What a page's script may change on the browser screen that shows it: the menu, the status bar
 * and the back button.
 */
public interface BrowserView {
    void setOperationButtons(List<BrowserActivity.OperationButton> buttons);

    void setStatusBarStyle(boolean dark);

    void setBackDisableHistory(boolean disable);

    void setBackButtonColor(String color);

    void setBackButtonIcon(String icon);

    void setBackButtonPosition(String position);

    default void setStatusBarDark(boolean dark) {
        setStatusBarStyle(dark);
    }

    default void setHistoryDisabled(boolean disable) {
        setBackDisableHistory(disable);
    }
}
