/*
 * Clickable span on one liker in a digg view; tapping opens that user's page, tagged with the digg
 * source.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.view.View;

import com.ss.android.article.lite.zhenzhen.data.DiggBean;
import com.ss.android.article.lite.zhenzhen.util.AppNavigator;

class DiggUserClickListener extends ColoredClickableSpan {
    final DiggTextView diggView;
    final DiggBean.UserBean user;

    DiggUserClickListener(DiggTextView diggTextView, DiggBean.UserBean userBean) {
        diggView = diggTextView;
        user = userBean;
    }

    @Override
    public void onClick(View view) {
        // The user was fixed when the span was created, unlike the comment spans, which read the
        // current comment at click time.
        AppNavigator.getInstance().openGroupWithName(diggView.getContext(), user.uid, "digg");
    }
}
