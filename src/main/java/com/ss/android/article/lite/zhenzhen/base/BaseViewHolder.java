package com.ss.android.article.lite.zhenzhen.base;

import android.view.View;

/**
 * Row holder that list adapters subclass; the row's views are bound by ButterKnife in the
 * subclass.
 */
public class BaseViewHolder extends ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
