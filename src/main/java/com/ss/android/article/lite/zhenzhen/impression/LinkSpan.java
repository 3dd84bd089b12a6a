/*
 * Clickable span for one link in a post body; it keeps the parent span's color and no-underline
 * styling, and opens the link's URL in the feed content view's context.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.view.View;

import com.ss.android.article.lite.zhenzhen.data.Links;
import com.ss.android.newmedia.util.ApkInstallUtils;

class LinkSpan extends ColoredClickableSpan {
    final ZZFeedContentView contentView;
    final Links.LinksBean link;

    LinkSpan(ZZFeedContentView contentView, Links.LinksBean link) {
        super();
        this.contentView = contentView;
        this.link = link;
    }

    @Override
    public void onClick(View widget) {
        ApkInstallUtils.openUrl(contentView.context, link.getLink());
    }
}
