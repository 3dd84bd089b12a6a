/*
 * Runs when the popup closes: it calls the menu's optional DismissCallback, then resets the
 * activity window alpha to 1, undoing the alpha applied by show.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final CustomPopupMenu popup;

    PopupDismissListener(CustomPopupMenu popup) {
        this.popup = popup;
    }

    @Override
    public void onDismiss() {
        if(popup.dismissListener != null) {
            popup.dismissListener.onDismiss();
        }

        popup.setWindowAlpha(1f);
    }
}
