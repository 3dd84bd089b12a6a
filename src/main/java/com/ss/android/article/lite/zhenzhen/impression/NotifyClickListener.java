/*
 * Handles a tap on the header's new-notice row: hides the row, opens the notice list and logs
 * click_notify with the notice count from the update event given at construction.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.view.View;

import com.bytedance.article.common.utils.JsonBuilder;
import com.ss.android.article.lite.zhenzhen.data.UpdateNumberEvent;
import com.ss.android.article.lite.zhenzhen.util.AppNavigator;
import com.ss.android.common.event.EventLogger;

class NotifyClickListener implements View.OnClickListener {
    final ImpressionFragment fragment;
    final ImpressionFragment.HeaderViewHolder holder;
    final UpdateNumberEvent event;

    NotifyClickListener(ImpressionFragment fragment, ImpressionFragment.HeaderViewHolder holder, UpdateNumberEvent event) {
        this.fragment = fragment;
        this.holder = holder;
        this.event = event;
    }

    @Override
    public void onClick(View v) {
        holder.mLlNewNotice.setVisibility(View.GONE);
        AppNavigator.getInstance().openNoticeList(fragment.getContext());
        // The count is read from the captured event, so it reports the number held when the
        // listener was made, not a fresh value.
        EventLogger.onEvent("click_notify", new JsonBuilder().put("notify_num", event.mCountNumberBean.notice.num).build());
    }
}
