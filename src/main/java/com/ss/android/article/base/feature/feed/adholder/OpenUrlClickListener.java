/*
 * Opens the feed ad's web URL when its view is clicked, and does nothing if the URL is empty.
 */
package com.ss.android.article.base.feature.feed.adholder;

import android.view.View;

import com.bytedance.common.utility.StringUtils;
import com.ss.android.newmedia.util.ApkInstallUtils;

class OpenUrlClickListener implements View.OnClickListener
{
    final FeedAdViewHolder cell;
    
    OpenUrlClickListener(FeedAdViewHolder cell) {
        this.cell = cell;
    }
    
    @Override
    public void onClick(View view) {
        // The URL is read at click time, so it follows whichever ad the holder has bound.
        if (!StringUtils.isEmpty(this.cell.feedAd.webUrl)) {
            ApkInstallUtils.openWebUrl(this.cell.context, this.cell.feedAd.webUrl);
        }
    }
}
