/*
 * Binds one tab TextView of the drop-down menu so that a click selects that tab. The stored view
 * is used, not the click argument.
 */
package com.ss.android.article.lite.zhenzhen;

import android.view.View;
import android.widget.TextView;

class DropDownItemClickListener implements View.OnClickListener {

    final DropDownMenu menu;
    final TextView view;

    DropDownItemClickListener(DropDownMenu menu, TextView view) {
        this.menu = menu;
        this.view = view;
    }

    @Override public void onClick(View v) {
        menu.selectTab(view);
    }
}
