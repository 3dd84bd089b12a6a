/*
 * Any click on the attached view toggles the drop-down menu through toggleMenu.
 */
package com.ss.android.article.lite.zhenzhen;

import android.view.View;

class DropDownMenuToggleListener implements View.OnClickListener {

    final DropDownMenu menu;

    DropDownMenuToggleListener(DropDownMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        menu.toggleMenu();
    }
}
