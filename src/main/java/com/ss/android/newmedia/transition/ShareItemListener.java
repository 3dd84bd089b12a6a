/*
 * Shares a web page's title and URL through the channel picked in a share dialog. The clicked
 * item's id becomes the channel, and a ShareContent is built on the ShareHelper this listener
 * holds. ShareHandlerFactory then supplies a handler for that channel, which performs the share
 * when one exists.
 */
package com.ss.android.newmedia.transition;

import android.view.View;

import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.share.dialog.ShareDialog;
import com.ss.android.article.share.listener.ShareChannelListener;
import com.ss.android.article.share.entity.ShareItem;

/**
 * A listener that shares the page through the channel matching the clicked share item.
 */
class ShareItemListener implements ShareChannelListener {

  final BrowserFragment.ShareHelper shareParams;
  final String shareTitle;
  final String shareUrl;
  final String sharePlatform;
  
  ShareItemListener(BrowserFragment.ShareHelper instance, String title, String url, String platform) {
    shareParams = instance;
    shareTitle = title;
    shareUrl = url;
    sharePlatform = platform;
  }

  @Override
  public boolean onShareItemClick(ShareItem item, View view, ShareDialog dialog) {
    // Ids 1 to 4 map to the same channel number; any other id leaves channel 0.
    int channel = 0;
    switch (item.itemId) {
    case 1:
      channel = 1;
      break;
    case 2:
      channel = 2;
      break;
    case 3:
      channel = 3;
      break;
    case 4:
      channel = 4;
      break;
    }
    BrowserFragment.ShareHelper.ShareContent shareEntity =
        shareParams.new ShareContent("", shareTitle, shareUrl, sharePlatform, "webview");
    com.ss.android.article.common.share.api.ShareHandler shareChannelHandler =
        com.ss.android.article.common.share.factory.ShareHandlerFactory.getInstance()
            .createHandler(shareParams.fragment.getContext(), channel, AppContext.getInstance());
    if (shareChannelHandler != null) {
      shareChannelHandler.share(shareEntity);
    }
    // false is returned whether or not a handler was found.
    return false;
  }
}
