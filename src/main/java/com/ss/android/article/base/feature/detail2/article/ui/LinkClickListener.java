/*
 * Handles a tap on a link by starting an activity for linkInfo.url. URLs that UrlUtils.isInAppUrl
 * accepts open in BrowserActivity, with the link title passed as the "title" extra and the URL as
 * the intent data; any other URL is sent out as a plain ACTION_VIEW intent.
 */
package com.ss.android.article.base.feature.detail2.article.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.bytedance.article.common.utils.UrlUtils;
import com.ss.android.article.base.feature.detail.model.LinkInfo;
import com.ss.android.newmedia.activity.browser.BrowserActivity;

class LinkClickListener implements View.OnClickListener {

    /**
     * host supplies the activity that is used both as the intent's context and to start it.
     */
    final LinkHost host;
    final LinkInfo linkInfo;

    LinkClickListener(LinkHost host, LinkInfo linkInfo) {
        this.host = host;
        this.linkInfo = linkInfo;
    }

    @Override
    public void onClick(View v) {
        // 可在应用内打开的链接用内置浏览器显示，其余交给系统处理
        if (UrlUtils.isInAppUrl(linkInfo.url)) {
            Intent intent = new Intent(host.activity,  BrowserActivity.class);
            intent.putExtra("title", linkInfo.title);
            intent.setData(Uri.parse(linkInfo.url));
            host.activity.startActivity(intent);
        } else {
            // Uri.parse does not validate the string, so if no installed app handles the resulting
            // URI, startActivity throws ActivityNotFoundException.
            Uri uri = Uri.parse(linkInfo.url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            host.activity.startActivity(intent);
        }
    }
}
