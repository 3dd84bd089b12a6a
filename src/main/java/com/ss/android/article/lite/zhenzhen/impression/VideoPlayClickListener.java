/*
 * Handles taps on a video post: it logs video_play with the comment helper's event params, then
 * either plays inline through the holder's network check or opens the video preview screen,
 * depending on the app-wide inline setting.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.view.View;

import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.lite.zhenzhen.data.DongtaiBean;
import com.ss.android.article.lite.zhenzhen.util.AppNavigator;
import com.ss.android.common.event.EventTracker;

class VideoPlayClickListener implements View.OnClickListener {

    final VideoAdapterDelegate delegate;
    final VideoAdapterDelegate.ViewHolder holder;
    final DongtaiBean bean;

    VideoPlayClickListener(VideoAdapterDelegate delegate, VideoAdapterDelegate.ViewHolder holder, DongtaiBean bean) {
        this.delegate = delegate;
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // Without a comment helper nothing happens, neither the event nor playback.
        if (delegate.commentHelper != null) {
            EventTracker.onEvent("video_play", delegate.commentHelper.getEventParams().build());
            if (AppContext.getInstance().isInlineVideoPlayEnabled()) {
                holder.tryPlayWithNetworkCheck();
            } else {
                AppNavigator.getInstance().openVideoPreview(delegate.context, bean);
            }
        }
    }
}
