/*
 * Holds one list row's root View, rejecting null at construction so itemView is always set.
 */
package com.ss.android.article.lite.zhenzhen.base;

import android.view.View;

public class ViewHolder {

    public final View itemView;

    public ViewHolder(View itemView) {
        if (itemView == null) {
            throw new IllegalArgumentException("itemView may not be null");
        }
        this.itemView = itemView;
    }
}
