/*
 * Opens the full-screen image viewer at the tapped image, after logging a click_picture event with
 * the delegate's tracker parameters.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.view.View;

import com.ss.android.article.common.ThumbPreviewActivity;
import com.ss.android.article.lite.zhenzhen.data.DongtaiBean;
import com.ss.android.article.lite.zhenzhen.util.ImageConverter;
import com.ss.android.common.event.EventTracker;
import com.ss.android.image.Image;

import java.util.List;

/**
 * 大图预览
 */
class ThumbPreviewListener implements View.OnClickListener {

    final BaseImageAdapterDelegate delegate;
    final List items;
    final DongtaiBean.DongtaiDataBean.ImageListBean bean;

    ThumbPreviewListener(BaseImageAdapterDelegate delegate, List items, DongtaiBean.DongtaiDataBean.ImageListBean bean) {
        this.delegate = delegate;
        this.items = items;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        //点击大图查看
        EventTracker.track("click_picture", delegate.tracker.getEventParams().build());

        // indexOf compares with equals, so among equal entries it picks the first, and a bean not
        // in items gives -1.
        int position = items.indexOf(bean);
        List<Image> list = ImageConverter.toImages(items);

        // e.g. tapping the third of five images converts all five and opens the viewer at position
        // 2.
        ThumbPreviewActivity.launchList(delegate.context, list, position);
    }
}
