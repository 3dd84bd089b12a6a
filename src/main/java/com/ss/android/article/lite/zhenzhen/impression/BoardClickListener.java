/*
 * Click handler for a board tag on a feed post that opens the tapped board's circle screen through
 * the shared navigator, then logs a plate_click event linking the board to the post it was tagged
 * on.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.view.View;

import com.bytedance.article.common.utils.JsonBuilder;
import com.ss.android.article.lite.zhenzhen.data.CircleBoard;
import com.ss.android.article.lite.zhenzhen.data.DongtaiBean;
import com.ss.android.article.lite.zhenzhen.util.AppNavigator;
import com.ss.android.common.event.EventTracker;

class BoardClickListener implements View.OnClickListener {
    final BoardsView boardsView;
    final CircleBoard board;
    final DongtaiBean bean;

    BoardClickListener(BoardsView boardsView, CircleBoard board, DongtaiBean bean) {
        this.boardsView = boardsView;
        this.board = board;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        AppNavigator.getInstance().openCircle(boardsView.getContext(), board);
        // enter_from is always tag for clicks through this listener, and the post's id and type
        // travel with the board id.
        EventTracker.onEvent("plate_click", new JsonBuilder()
                .put("plate_id", board.id)
                .put("enter_from", "tag")
                .put("dongtai_id", bean.dongtai_id)
                .put("dongtai_type", bean.dongtai_type).build());
    }
}
