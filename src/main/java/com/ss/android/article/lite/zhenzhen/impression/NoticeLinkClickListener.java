/*
 * Opens the page a notice points to when its link area is tapped.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.text.TextUtils;
import android.view.View;

import com.ss.android.article.lite.zhenzhen.data.ZZNoticeBean;
import com.ss.android.newmedia.util.ApkInstallUtils;

class NoticeLinkClickListener implements View.OnClickListener {

    final NoticeListAdapter adapter;
    final ZZNoticeBean bean;

    NoticeLinkClickListener(NoticeListAdapter adapter, ZZNoticeBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // ref_url is used when non-empty; a null or empty ref_url falls back to body_url.
        String url = TextUtils.isEmpty(bean.content.ref_url) ? bean.content.body_url : bean.content.ref_url;
        ApkInstallUtils.openUrl(adapter.context, url);
    }
}
