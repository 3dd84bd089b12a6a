/*
 * Toggles the comment emoji board. If the board exists and is shown, it is hidden. Otherwise it is
 * shown and an expression-entrance click event with position comment is logged.
 */
package com.ss.android.article.lite.zhenzhen;

import android.view.View;

import com.bytedance.article.common.utils.JsonBuilder;
import com.ss.android.common.event.EventTracker;

class EmojiToggleClickListener implements View.OnClickListener {

    final CommentFeaturesView view;

    EmojiToggleClickListener(CommentFeaturesView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // A null board counts as hidden, so the first click takes the show branch.
        if (view.mEmojiBoard != null && view.mEmojiBoard.isShown()) {
            view.hideEmojiBoard();
        } else {
            view.showEmojiBoard();
            EventTracker.onEvent("click_expression_entrance", new JsonBuilder().put("click_position", "comment").build());
        }
    }
}
