/*
 * Shows the title bar's "more" menu as a list dialog of the items the host returns, and runs the
 * tapped item's onItemClick.
 */
package com.tt.appbrand.titlemenu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.tt.appbrandhost.AppbrandContext;
import com.tt.appbrandhost.titlemenu.ITitleMenuItem;

import java.util.List;

/**
 * The title bar's "more" menu: the items the host supplies.
 */
public class AppbrandTitleMenuDialog {

    public static void showTitleMenuDialog(Activity activity) {
        final List<ITitleMenuItem> items = AppbrandContext.getInst().getTitleMenuItems();
        // With a null or empty item list, no dialog is shown at all.
        if (items == null || items.isEmpty()) {
            return;
        }
        // The names array keeps the items' order, so a tapped index maps straight back to its
        // item.
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = items.get(i).getName();
        }
        new AlertDialog.Builder(activity)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped row's index in names, and so also its index in
                        // items.
                        items.get(which).onItemClick();
                    }
                })
                .show();
    }
}
