/*
 * Handles a tap on a board tag in the header: opens the board's circle screen, passes a schema to
 * ApkInstallUtils.handleSchema, and logs plate_click with the board id and entry point bar.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.view.View;

import com.bytedance.article.common.utils.JsonBuilder;
import com.ss.android.article.lite.zhenzhen.data.CircleBoard;
import com.ss.android.article.lite.zhenzhen.util.AppNavigator;
import com.ss.android.common.event.EventLogger;
import com.ss.android.newmedia.util.ApkInstallUtils;

class PlateTagClickListener implements View.OnClickListener {
    final HeadTagView headTagView;
    final CircleBoard board;

    PlateTagClickListener(HeadTagView headTagView, CircleBoard board) {
        this.headTagView = headTagView;
        this.board = board;
    }

    @Override
    public void onClick(View view) {
        AppNavigator.getInstance().openCircle(headTagView.hostContext, board);
        // Reads the schema from the view's current board field rather than from the board captured
        // at construction.
        ApkInstallUtils.handleSchema(headTagView.hostContext, headTagView.board.schema);
        EventLogger.onEvent("plate_click",
                new JsonBuilder()
                        .put("plate_id", board.id)
                        .put("enter_from", "bar")
                        .build());


    }
}
