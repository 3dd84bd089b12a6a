/*
 * Handles the report entry of a post's bottom menu by logging rt_report with report_object=dongtai
 * and showing a success toast. It sends no request itself.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import com.ss.android.article.lite.zhenzhen.data.BottomListItem;
import com.ss.android.common.event.EventTracker;
import com.ss.android.common.util.ToastUtils;

class ReportListener implements BottomListItem.Listener {
    final CommentDiggShareView shareView;

    ReportListener(CommentDiggShareView commentDiggShareView) {
        this.shareView = commentDiggShareView;
    }

    @Override
    public void onClick() {
        EventTracker.onEvent("rt_report", this.shareView.tracker.getEventParams().put("report_object", "dongtai").create());
        ToastUtils.showToastText(this.shareView.context, "举报成功");
    }
}
