/*
 * Click handler for the more-comments toggle under a post. When the comments are unfolded it
 * collapses them: it resets the label to show the total count, clears hasUnfold, and trims the
 * post's comments to the first ten before refreshing the adapter; otherwise it opens the user
 * profile keyed by the post's dongtai_id.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.view.View;

import com.ss.android.article.lite.zhenzhen.data.ZZComments;
import com.ss.android.article.lite.zhenzhen.util.AppNavigator;
import com.ss.android.common.event.EventTracker;

import java.util.List;

import org.json.JSONObject;

class CommentToggleClickListener implements View.OnClickListener {

    final ZZCommentView commentView;

    CommentToggleClickListener(ZZCommentView commentView) {
        this.commentView = commentView;
    }

    @Override
    public void onClick(View v) {
        if (commentView.dongtaiBean.comment_data.hasUnfold) {
            // With comment_count 35 the label shows 35 in the %d slot.
            commentView.mTvMoreComment.setText(String.format("展开全部%d条评论",
                    commentView.dongtaiBean.comment_data.comment_count));
            commentView.dongtaiBean.comment_data.hasUnfold = false;
            // Trimming happens only above ten comments; with ten or fewer the list is left as it
            // is.
            if (commentView.dongtaiBean.comment_data.comments.size() > 10) {
                commentView.comments.clear();
                commentView.comments.addAll(commentView.dongtaiBean.comment_data.comments);
                // The sublist is a view over the copy in commentView.comments, so it still holds
                // the first ten after the post's own list is cleared.
                List<ZZComments.CommentsBean> subList = commentView.comments.subList(0, 10);
                commentView.dongtaiBean.comment_data.comments.clear();
                for (ZZComments.CommentsBean item : commentView.dongtaiBean.comment_data.comments) {
                    item.dongtaiType = commentView.dongtaiBean.dongtai_type;
                }
                commentView.dongtaiBean.comment_data.comments.addAll(subList);
                commentView.adapter.notifyDataSetChanged();
            }
            EventTracker.onEvent("collapse_comment", (JSONObject) null);
        } else {
            AppNavigator.getInstance().openUserProfile(commentView.getContext(), commentView.dongtaiBean.dongtai_id);
            EventTracker.onEvent("go_imessage_landing", (JSONObject) null);
        }
    }
}
