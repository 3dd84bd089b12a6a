/*
 * Opens an impression's detail screen when its feed item is tapped, first logging a
 * go_detail_yingxiang event built from the cell's event parameters.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.view.View;

import com.ss.android.article.lite.zhenzhen.data.DongtaiBean;
import com.ss.android.article.lite.zhenzhen.util.AppNavigator;
import com.ss.android.common.event.EventLogger;

class ImpressionItemClickListener implements View.OnClickListener {

    final ImpressionAdapterDelegate delegate;
    final DongtaiBean bean;

    ImpressionItemClickListener(ImpressionAdapterDelegate delegate, DongtaiBean bean) {
        this.delegate = delegate;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        EventLogger.onEvent("go_detail_yingxiang", delegate.dongtaiCell.getEventParams()
                .build());
        // Passes the delegate's context, the bound bean and the entry tag feed to the navigator.
        AppNavigator.getInstance().openImpressionDetail(delegate.context,
                bean, "feed");
    }

}
