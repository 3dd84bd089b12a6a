/*
 * Tap handler that opens the notice sender's group screen by uid with the source name notice_list,
 * the same target NoticeListProfileClickListener opens.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.view.View;

import com.ss.android.article.lite.zhenzhen.data.ZZNoticeBean;
import com.ss.android.article.lite.zhenzhen.util.AppNavigator;

class NoticeProfileClickListener implements View.OnClickListener {

    final NoticeListAdapter adapter;
    final ZZNoticeBean bean;

    NoticeProfileClickListener(NoticeListAdapter adapter, ZZNoticeBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        AppNavigator.getInstance().openGroupWithName(adapter.context, bean.user.uid, "notice_list");
    }
}
