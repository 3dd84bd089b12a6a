/*
 * Handles the see-more button on a recommendation card: it logs click_more_recommend without
 * parameters, then opens the URL held in the post's dongtai_data.more through the delegate's
 * context.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.view.View;

import com.ss.android.article.lite.zhenzhen.data.DongtaiBean;
import com.ss.android.common.event.EventTracker;
import com.ss.android.newmedia.util.ApkInstallUtils;

import org.json.JSONObject;

class RecommendMoreClickListener implements View.OnClickListener {

    final RecommendAdapterDelegate delegate;
    final DongtaiBean bean;

    RecommendMoreClickListener(RecommendAdapterDelegate delegate, DongtaiBean bean) {
        this.delegate = delegate;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onEvent("click_more_recommend", (JSONObject) null);
        ApkInstallUtils.openUrl(delegate.context, bean.dongtai_data.more);
    }
}
