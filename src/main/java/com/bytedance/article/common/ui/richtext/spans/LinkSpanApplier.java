/*
 * Renders one Link as a clickable WebLinkSpan in the link text color. As that span's click
 * listener, it opens a clicked url with extra query parameters in the current activity.
 */
package com.bytedance.article.common.ui.richtext.spans;

import android.net.Uri;
import android.text.Spannable;

import com.bytedance.article.common.ui.richtext.model.Link;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.frameworks.baselib.network.http.util.UrlBuilder;
import com.ss.android.article.base.R;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.base.utils.span.WebLinkSpan;
import com.ss.android.common.app.AppContextHolder;
import com.ss.android.newmedia.util.ApkInstallUtils;

public class LinkSpanApplier implements SpanApplier, WebLinkSpan.OnLinkClickListener {
    public void apply(Spannable spannable, Link link) {
        // Links outside the text's bounds are skipped.
        if (spannable == null || null == link || link.start < 0 || link.length + link.start > spannable.length()) {
            return;
        }
        int foregroundColor = AppContextHolder.getInstance().getContext().getResources().getColor(R.color.link_text);
        int bgColor = AppContextHolder.getInstance().getContext().getResources().getColor(R.color.link_background);
        // The same color is passed twice, and this applier is the click listener, so clicks arrive
        // in onLinkClick.
        WebLinkSpan webLinkSpan = new WebLinkSpan(link.link, this, foregroundColor, foregroundColor, link.sendClickEvent);
        spannable.setSpan(webLinkSpan, link.start, link.length + link.start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public void apply(Spannable spannable, Object obj) {
        apply(spannable, (Link) obj);
    }

    @Override
    public void onLinkClick(String url) {
        if (StringUtils.isEmpty(url)) {
            return;
        }
        // Lowercases the scheme, so a url starting with HTTPS becomes https before the parameters
        // are added.
        String protocal = Uri.parse(url).getScheme();
        if (!StringUtils.isEmpty(protocal)) {
            url = url.replace(protocal, protocal.toLowerCase());
        }

        // Marks the page as opened from an external link and asks for a back arrow at the top
        // left.
        UrlBuilder urlBuilder = new UrlBuilder(url);
        urlBuilder.addParam("from_external_link", 1);
        urlBuilder.addParam("back_button_icon", "back_arrow");
        urlBuilder.addParam("back_button_position", "top_left");
        ApkInstallUtils.openUrl(AppContext.getInstance().getCurrentActivity(), urlBuilder.build());
    }
}
