/*
 * Opens a notice's body URL when its body is tapped, then logs notice_click with the notice's id,
 * type, new flag and the sending friend's uid.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.view.View;

import com.bytedance.article.common.utils.JsonBuilder;
import com.ss.android.article.lite.zhenzhen.data.ZZNoticeBean;
import com.ss.android.common.event.EventTracker;
import com.ss.android.newmedia.util.ApkInstallUtils;

class NoticeBodyClickListener implements View.OnClickListener {

    final NoticeListAdapter adapter;
    final ZZNoticeBean bean;

    NoticeBodyClickListener(NoticeListAdapter adapter, ZZNoticeBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        ApkInstallUtils.openUrl(adapter.context, bean.content.body_url);
        // The friend uid is read from bean.user, so the notice must carry a user or this line
        // throws.
        EventTracker.onEvent("notice_click", new JsonBuilder()
                .put("notice_id", bean.notice_id)
                .put("notice_type", bean.notice_type)
                .put("is_new", bean.is_new)
                .put("friend_uid", bean.user.uid)
                .build());
    }
}
