/*
 * Dialog button handler that first turns on the app-wide permission to play over a mobile network,
 * then retries the holder's network-checked play so that check sees the new setting.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.content.DialogInterface;

import com.ss.android.article.base.app.AppContext;

class ConfirmClickListener implements DialogInterface.OnClickListener {

    final VideoAdapterDelegate.ViewHolder holder;

    ConfirmClickListener(VideoAdapterDelegate.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppContext.getInstance().setMobileNetworkPlayAllowed(true);
        holder.tryPlayWithNetworkCheck();
    }
}
