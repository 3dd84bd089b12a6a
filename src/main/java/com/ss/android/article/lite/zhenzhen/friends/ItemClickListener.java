/*
 * Click handler for one popup row, holding the menu and the row's index. It closes the popup first
 * when dismissOnItemClick is set, then reports the index to the menu's ItemClickCallback if one is
 * registered.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final CustomPopupMenu outer;
    final int position;

    ItemClickListener(CustomPopupMenu outer, int position) {
        this.outer = outer;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (outer.popupWindow != null && outer.popupWindow.isShowing()) {
            if (outer.dismissOnItemClick) {
                outer.popupWindow.dismiss();
            }
        }
        if (outer.itemClickListener != null) {
            outer.itemClickListener.onItemClick(position);
        }
    }
}
