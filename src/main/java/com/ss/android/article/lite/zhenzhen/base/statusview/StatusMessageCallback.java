/*
 * Toggles the visibility of a StatusLayout's first child, its content, according to the Status
 * carried in a message's obj.
 */
package com.ss.android.article.lite.zhenzhen.base.statusview;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 状态消息回调
 *
 */

class StatusMessageCallback implements Handler.Callback {

    final StatusLayout layout;

    StatusMessageCallback(StatusLayout layout) {
        super();
        this.layout = layout;
    }

    @Override
    public boolean handleMessage(Message message) {
        final Status status = (Status) message.obj;

        // OTHER, or a layout with no children, leaves visibility untouched, and every path returns
        // false.
        if (status == Status.OTHER || layout.getChildCount() <= 0) {
            return false;
        }

        if (status == Status.NORMAL || status == Status.DIALOG_LOADING) {
            layout.getChildAt(0).setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the content's space in the layout.
            layout.getChildAt(0).setVisibility(View.INVISIBLE);
        }
        return false;
    }
}
