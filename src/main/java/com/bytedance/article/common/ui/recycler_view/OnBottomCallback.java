/*
 * Single callback fired when a scrolled list comes to rest at its end.
 */
package com.bytedance.article.common.ui.recycler_view;

public interface OnBottomCallback {

    void onBottom();
}
