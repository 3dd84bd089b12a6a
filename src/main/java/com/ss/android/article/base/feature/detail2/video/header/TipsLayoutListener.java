package com.ss.android.article.base.feature.detail2.video.header;

import android.text.TextUtils;
import android.view.ViewTreeObserver;

import com.ss.android.action.model.entity.UserAction;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills the tip once the tip view has its width: the users who acted on the video, in the tip's
 * format. It runs once.
 */
class TipsLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final VideoDetailHeader header;
    final List<UserAction> tips;
    final String format;

    TipsLayoutListener(VideoDetailHeader header, List<UserAction> tips, String format) {
        this.header = header;
        this.tips = tips;
        this.format = format;
    }

    @Override
    public void onGlobalLayout() {
        header.tipView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        List<String> names = new ArrayList<>();
        for (UserAction tip : tips) {
            if (tip != null && !TextUtils.isEmpty(tip.userName)) {
                names.add(tip.userName);
            }
        }
        header.tipView.setText(String.format(format, TextUtils.join(", ", names), tips.size()));
    }
}
