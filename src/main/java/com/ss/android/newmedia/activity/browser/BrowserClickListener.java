package com.ss.android.newmedia.activity.browser;

import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import com.ss.android.common.R;

/**
 * Clicks of the browser's title bar: the back text steps back (unless the page handles back
 * itself), the back button closes the page, and the right button opens the menu of the current
 * operation buttons.
 */
class BrowserClickListener implements View.OnClickListener {
    private final BrowserActivity activity;

    BrowserClickListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back_text) {
            if (!activity.isBackHandled()) {
                activity.onBackPressed();
            }
        } else if (id == R.id.back_button) {
            activity.onBackBtnClick();
        } else if (view == activity.mRightBtn && activity.operationButtons != null) {
            PopupMenu popupMenu = new PopupMenu(activity, view);
            Menu menu = popupMenu.getMenu();
            for (int i = 0; i < activity.operationButtons.size(); i++) {
                BrowserActivity.OperationButton button = activity.operationButtons.get(i);
                menu.add(Menu.NONE, button.mId, i, button.mTitleRes);
            }
            popupMenu.setOnMenuItemClickListener(activity.menuItemClickListener);
            popupMenu.show();
        }
    }
}
