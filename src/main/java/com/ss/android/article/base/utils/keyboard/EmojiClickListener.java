/*
 * Handles taps on the emoji toggle button by making its EmojiPanelView current in the switcher,
 * passing whether that panel's board is currently shown.
 */
package com.ss.android.article.base.utils.keyboard;

import android.view.View;

import com.ss.android.account.utils.BaseClickListener;

class EmojiClickListener extends BaseClickListener {
    final EmojiPanelView owner;

    EmojiClickListener(EmojiPanelView emojiPanelView) {
        super();
        this.owner = emojiPanelView;
    }

    @Override
    public void doClick(View view) {
        this.owner.panelSwitcher.switchPanel(this.owner, this.owner.board.isShown());
    }
}
