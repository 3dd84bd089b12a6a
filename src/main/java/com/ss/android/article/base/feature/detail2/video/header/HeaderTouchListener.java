package com.ss.android.article.base.feature.detail2.video.header;

import android.view.MotionEvent;
import android.view.View;

/** Dims a touched avatar or banner while pressed; the click still goes to its click listener. */
class HeaderTouchListener implements View.OnTouchListener {
    final VideoDetailHeader header;

    HeaderTouchListener(VideoDetailHeader header) {
        this.header = header;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setAlpha(0.5f);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                v.setAlpha(1f);
                break;
            default:
                break;
        }
        return false;
    }
}
