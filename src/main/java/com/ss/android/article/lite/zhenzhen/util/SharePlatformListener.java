/*
 * Runs when the user picks a channel in the share dialog. It maps the item id to a platform code,
 * records a platform label on the event JSON builder, and hands the view's activity, the code and
 * the source to ShareHelper.shareToPlatform.
 */
package com.ss.android.article.lite.zhenzhen.util;

import android.view.View;

import com.bytedance.article.common.utils.JsonBuilder;
import com.ss.android.article.base.utils.ViewUtils;
import com.ss.android.article.share.dialog.ShareDialog;
import com.ss.android.article.share.listener.ShareChannelListener;
import com.ss.android.article.share.entity.ShareItem;

class SharePlatformListener implements ShareChannelListener {

  final AppNavigator owner;
  final JsonBuilder eventLogger;
  final String source;

  SharePlatformListener(AppNavigator owner, JsonBuilder eventLogger, String source) {
    this.owner = owner;
    this.eventLogger = eventLogger;
    this.source = source;
  }

  @Override
  public boolean onItemClick(ShareItem shareItem, View mView, ShareDialog shareDialog) {
    // Item ids 1 to 4 map to the same platform number. Any other id leaves 0 and adds no label,
    // but shareToPlatform is still called with 0.
    int platform = 0;
    switch (shareItem.itemId) {
      case 2:
        platform = 2;
        eventLogger.put("platform", "weixin");
        break;
      case 1:
        platform = 1;
        eventLogger.put("platform", "weixin_moments");
        break;
      case 3:
        eventLogger.put("platform", "qq");
        platform = 3;
        break;
      case 4:
        eventLogger.put("platform", "qzone");
        platform = 4;
        break;
    }
    ShareHelper.shareToPlatform(ViewUtils.getActivity(mView), platform, source);
    // false is returned for every item.
    return false;
  }
}
