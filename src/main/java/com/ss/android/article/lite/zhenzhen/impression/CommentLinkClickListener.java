/*
 * Clickable span for a link inside a comment; tapping it opens the link's target through the
 * comment item's context.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.view.View;

import com.ss.android.article.lite.zhenzhen.data.ZZComments;
import com.ss.android.newmedia.util.ApkInstallUtils;

class CommentLinkClickListener extends ColoredClickableSpan {
    final CommentItemView itemView;
    final ZZComments.CommentsBean.Links.LinksBean linkBean;

    CommentLinkClickListener(CommentItemView commentItemView, ZZComments.CommentsBean.Links.LinksBean linksBean) {
        this.itemView = commentItemView;
        this.linkBean = linksBean;
    }

    @Override
    public void onClick(View widget) {
        // Uses the item view's stored context rather than the tapped widget's.
        ApkInstallUtils.openLink(itemView.context, linkBean.getLink());
    }
}
