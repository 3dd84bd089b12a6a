/*
 * Clickable span on a liker's name in a digg view; like DiggUserClickListener, tapping it opens
 * that user's page with the digg source tag.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.view.View;

import com.ss.android.article.lite.zhenzhen.data.DiggBean;
import com.ss.android.article.lite.zhenzhen.util.AppNavigator;

class DiggUserNameClickListener extends ColoredClickableSpan {
    final DiggTextView diggView;
    final DiggBean.UserBean user;

    DiggUserNameClickListener(DiggTextView diggTextView, DiggBean.UserBean userBean) {
        this.diggView = diggTextView;
        this.user = userBean;
    }

    @Override
    public void onClick(View view) {
        // Uses the user bound at construction; nothing is re-read from the view on click.
        AppNavigator.getInstance().openGroupWithName(diggView.getContext(), user.uid, "digg");
    }
}
