/*
 * Finishes a dislike removal animation for ArticleListFragment. Only when the animation was not
 * canceled does it detach the animator from the adapter, record whether a has-more refresh cell
 * exists, and delete the dismissed item.
 */
package com.ss.android.article.base.feature.feed.activity;

import android.animation.Animator;
import android.view.View;

import com.ss.android.article.base.ui.anim.AnimRemoveFinishListener;

class DislikeAnimationListener implements AnimRemoveFinishListener {
    final ArticleListFragment host;

    DislikeAnimationListener(ArticleListFragment host){
        this.host = host;
    }

    @Override
    public void onRemoveFinished(View view, Animator animator, boolean canceled) {
        if(!canceled){
            if(host.mAdapter!=null){
                host.mAdapter.removeAnimator(view);
            }
            host.mRefreshFromDislike = host.containsHasMoreRefreshCell();
            host.deleteDismissedItem();
        }
    }
}
