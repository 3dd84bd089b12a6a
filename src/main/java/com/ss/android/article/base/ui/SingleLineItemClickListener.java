package com.ss.android.article.base.ui;

import android.view.View;

import com.ss.android.newmedia.util.ApkInstallUtils;

/**
 * A tap on one entry of the single line bar opens the entry's address.
 */
class SingleLineItemClickListener implements View.OnClickListener {
    final SingleLineLinerLayout layout;
    final int index;

    SingleLineItemClickListener(SingleLineLinerLayout layout, int index) {
        this.layout = layout;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        if (layout.items != null && index < layout.items.size()) {
            ApkInstallUtils.openUrl(v.getContext(), layout.items.get(index).openUrl);
        }
    }
}
