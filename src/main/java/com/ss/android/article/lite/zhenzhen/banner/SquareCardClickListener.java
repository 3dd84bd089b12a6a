/*
 * Turns a tapped square module card into a CircleBoard and opens the circle screen with it. It
 * then logs plate_click with the board id and enter_from set to bar.
 */
package com.ss.android.article.lite.zhenzhen.banner;

import android.view.View;

import com.bytedance.article.common.utils.JsonBuilder;
import com.ss.android.article.lite.zhenzhen.data.CircleBoard;
import com.ss.android.article.lite.zhenzhen.util.AppNavigator;
import com.ss.android.common.event.EventTracker;

class SquareCardClickListener implements View.OnClickListener {
    final SquareCardAdapter adapter;
    final int position;

    SquareCardClickListener(SquareCardAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Each field is copied from the entry looked up by the stored position when tapped, so the
        // board reflects the items list as it is at that moment rather than at bind time.
        CircleBoard board = new CircleBoard();
        board.banner_url = adapter.items.get(position).getBanner_url();
        board.desc = adapter.items.get(position).getDesc();
        board.icon = adapter.items.get(position).getIcon();
        board.id = adapter.items.get(position).getId();
        board.name = adapter.items.get(position).getName();
        board.schema = adapter.items.get(position).getSchema();
        board.share_url = adapter.items.get(position).getShare_url();
        // Opens the circle screen only, so one tap opens one screen.
        AppNavigator.getInstance().openCircle(adapter.context, board);
        // The event is sent after navigation starts and carries the same id that was copied into
        // the board.
        EventTracker.onEvent("plate_click",
                new JsonBuilder()
                        .put("plate_id", Long.valueOf(board.id))
                        .put("enter_from", "bar")
                        .build());
    }
}
