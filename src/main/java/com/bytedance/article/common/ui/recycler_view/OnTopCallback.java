package com.bytedance.article.common.ui.recycler_view;

/**
 * onTop runs when scrolling stops with the first item visible.
 */
public interface OnTopCallback {

    void onTop();
}
