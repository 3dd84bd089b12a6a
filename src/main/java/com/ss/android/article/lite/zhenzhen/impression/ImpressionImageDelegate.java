/*
 * Adapter delegate that reuses the base image layout but claims only feed items whose dongtai_type
 * equals 2002.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.content.Context;
import android.support.annotation.NonNull;

import com.ss.android.article.lite.zhenzhen.data.DongtaiBean;

import java.util.List;

public class ImpressionImageDelegate extends BaseImageAdapterDelegate {
    public ImpressionImageDelegate(Context context) {
        super(context);
    }

    @Override
    protected boolean isForViewType(@NonNull List<DongtaiBean> items, int position) {
        // Assumes position lies within items; an out-of-range position makes List.get throw.
        return items.get(position).dongtai_type == 2002;
    }

}
