/*
 * Clickable span that expands the collapsed list of likers in a digg view and logs a full_like
 * event.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.view.View;

import com.ss.android.common.event.EventTracker;

class DiggFullLikeClickListener extends ColoredClickableSpan {
    final DiggTextView diggView;


    DiggFullLikeClickListener(DiggTextView diggView) {
        this.diggView = diggView;
    }

    @Override
    public void onClick(View view) {
        diggView.updateText(1);
        // Records on the digg data that the list has been expanded.
        diggView.diggData.hasUnfold = true;
        // The event is sent only when a user helper is attached; the expansion happens either way.
        if (diggView.userHelper != null) {
            EventTracker.onEvent("full_like", diggView.userHelper.getEventParams().build());
        }
    }
}
