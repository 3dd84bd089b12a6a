/*
 * Claims feed items whose dongtai_type is 2007; creating and binding their views is inherited from
 * BaseImageAdapterDelegate.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.content.Context;
import android.support.annotation.NonNull;

import com.ss.android.article.lite.zhenzhen.data.DongtaiBean;

import java.util.List;

public class ImageAdapterDelegate extends BaseImageAdapterDelegate {

    public ImageAdapterDelegate(Context context) {
        super(context);
    }

    @Override
    protected boolean isForViewType(@NonNull List<DongtaiBean> list, int position) {
        return list.get(position).dongtai_type == 2007;
    }

}
