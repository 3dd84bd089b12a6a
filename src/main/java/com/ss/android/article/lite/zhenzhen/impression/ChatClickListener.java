/*
 * Handles a tap on an item's chat control: logs a click_chat event, then asks the adapter delegate
 * to open a chat for the bound item.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.view.View;

import com.ss.android.article.lite.zhenzhen.data.DongtaiBean;
import com.ss.android.common.event.EventLogger;

class ChatClickListener implements View.OnClickListener {
    final ImpressionAdapterDelegate delegate;
    final DongtaiBean bean;

    ChatClickListener(ImpressionAdapterDelegate delegate, DongtaiBean bean) {
        this.delegate = delegate;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // Tags the cell's event parameters with position list before logging.
        EventLogger.onEvent("click_chat",
                delegate.dongtaiCell.getEventParams().put("position", "list").build());
        delegate.openChat(bean);
    }
}
