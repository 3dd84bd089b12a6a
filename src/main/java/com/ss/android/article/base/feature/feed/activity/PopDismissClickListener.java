/*
 * Click handler that only dismisses the dislike popup held in the host's weak reference, and does
 * nothing when the reference is unset or already cleared.
 */
package com.ss.android.article.base.feature.feed.activity;

import android.view.View;
import android.widget.PopupWindow;

class PopDismissClickListener implements View.OnClickListener {
    final ArticleListFragment host;

    PopDismissClickListener(ArticleListFragment host){
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        PopupWindow dislikePop = null;
        if(host.mDislikePopRef!=null){
            dislikePop = host.mDislikePopRef.get();
        }
        if(dislikePop!=null) {
            dislikePop.dismiss();
        }
    }
}
