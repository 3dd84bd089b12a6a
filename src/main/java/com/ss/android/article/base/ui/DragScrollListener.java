package com.ss.android.article.base.ui;

import android.widget.AbsListView;

/**
 * Keeps the list's dragging flag: a downward drag may dismiss the list only while it shows its top.
 */
class DragScrollListener implements AbsListView.OnScrollListener {

    final DragDismissListView owner;

    DragScrollListener(DragDismissListView owner) {
        this.owner = owner;
    }

    private void update() {
        owner.dragging = owner.getChildCount() == 0 || owner.isAtTop();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        update();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        update();
    }
}
