/*
 * Opens the impression detail screen for a tapped row of received impressions, passing the whole
 * DongtaiBean and the source tag "receive_impression".
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.view.View;
import android.widget.AdapterView;

import com.ss.android.article.lite.zhenzhen.data.DongtaiBean;
import com.ss.android.article.lite.zhenzhen.util.AppNavigator;

class MyImpressionItemClickListener implements AdapterView.OnItemClickListener {

    final MyImpressionActivity activity;

    MyImpressionItemClickListener(MyImpressionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter item at the tapped position must be a DongtaiBean, or the cast throws
        // ClassCastException.
        DongtaiBean item = (DongtaiBean) parent.getAdapter().getItem(position);
        AppNavigator.getInstance().openImpressionDetail(activity, item, "receive_impression");
    }
}
