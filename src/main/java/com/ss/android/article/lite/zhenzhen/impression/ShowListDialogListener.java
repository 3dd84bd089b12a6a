/*
 * On tap, opens a new bottom list dialog filled with the given menu items over the activity behind
 * the share view's context.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.view.View;

import com.ss.android.article.lite.zhenzhen.impression.adapter.BottomListDialog;
import com.ss.android.article.lite.zhenzhen.util.ContextUtils;

import java.util.List;

class ShowListDialogListener implements View.OnClickListener {
    final CommentDiggShareView shareView;
    final List items;

    ShowListDialogListener(CommentDiggShareView commentDiggShareView, List list) {
        this.shareView = commentDiggShareView;
        this.items = list;
    }

    @Override
    public void onClick(View v) {
        // The cast requires the context to resolve to an AppCompatActivity for its support
        // fragment manager.
        android.support.v7.app.AppCompatActivity activity = (android.support.v7.app.AppCompatActivity) ContextUtils.getActivityFromContext(this.shareView.context);
        // Each tap creates and shows a new dialog under the tag "tag".
        BottomListDialog instance = BottomListDialog.newInstance();
        instance.setItems(this.items);
        instance.show(activity.getSupportFragmentManager(), "tag");
    }
}
