/*
 * Shared click handler for the detail tool bar's children: every click first dispatches the video
 * end-cover stop event, then the view id selects one ChildViewClickCallback method. The callback
 * is read from the tool bar on each click and skipped while null.
 */
package com.ss.android.article.base.feature.detail2.widget;

import android.view.View;

import com.ss.android.account.listener.DoClickListener;
import com.ss.android.article.base.feature.video.IVideoController;
import com.ss.android.common.event.EventDispatcher;
import com.ss.android.res.AppResources;

class ToolBarClickListener extends DoClickListener {
    final DetailToolBar toolBar;

    ToolBarClickListener(DetailToolBar toolBar) {
        this.toolBar = toolBar;
    }

    @Override
    public void doClick(View v) {
        // Dispatched before the id check, so it fires for any click on a view that uses this
        // listener, even with no callback set.
        EventDispatcher.dispatch(IVideoController.STOP_END_COVER);
        int id = v.getId();
        if (id == AppResources.id.write_comment) {
            // Animation is switched on before the callback runs, so later related-button swaps
            // slide; it stays on after this click.
            toolBar.setAnimationEnabled(true);
            if (toolBar.childViewClickCallback != null) {
                toolBar.childViewClickCallback.onWriteCommentClick();
            }
        } else if (id == AppResources.id.action_favor) {
            if (toolBar.childViewClickCallback != null) {
                toolBar.childViewClickCallback.onFavorClick();
            }
        } else if (id == AppResources.id.comment_layout) {
            if (toolBar.childViewClickCallback != null) {
                toolBar.childViewClickCallback.onCommentIconClick();
            }
        } else if (id == AppResources.id.action_share) {
            if (toolBar.childViewClickCallback != null) {
                toolBar.childViewClickCallback.onShareClick();
            }
        }  else if (id == AppResources.id.action_bottom_share) {
            if (toolBar.childViewClickCallback != null) {
                toolBar.childViewClickCallback.onBottomShareClick();
            }
        }
    }
}
