/*
 * Handles taps on the text toggle button by making its TextPanelView current in the switcher,
 * passing whether that panel's text view is currently shown.
 */
package com.ss.android.article.base.utils.keyboard;

import android.view.View;

import com.ss.android.account.utils.BaseClickListener;

class TextClickListener extends BaseClickListener {
    final TextPanelView owner;

    TextClickListener(TextPanelView textPanelView) {
        super();
        this.owner = textPanelView;
    }

    @Override
    public void doClick(View view) {
        this.owner.panelSwitcher.switchPanel(this.owner, this.owner.contentView.isShown());
    }
}
