/*
 * Item-click handler for the board list of SquareChooseActivity. It reads the tapped board from
 * the activity's adapter, puts it in a result intent and ends the activity.
 */
package com.ss.android.article.lite.zhenzhen;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ss.android.article.lite.zhenzhen.data.CircleBoard;

/**
 * Returns the tapped board to the caller under "key_circle_board" and closes the screen.
 */
class BoardItemClickListener implements AdapterView.OnItemClickListener {

    final SquareChooseActivity activity;

    BoardItemClickListener(SquareChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CircleBoard board = activity.adapter.getItem(position);
        // A null item returns without setting a result, so the screen stays open.
        if (board == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("key_circle_board", board);
        activity.setResult(Activity.RESULT_OK, intent);
        // The result is set before finish so that the caller receives it in onActivityResult.
        activity.finish();
    }
}
