/*
 * Reacts to IM state callbacks. onUpdate posts a ChatUnreadCountEvent on the EventBus, and
 * onRefresh queries the IM list and then posts the same event.
 */
package com.ss.android.article.lite.zhenzhen.util;

import com.bytedance.article.common.monitor.error.ErrorReporter;
import com.ss.android.account.AccountManager2;
import com.ss.android.messagebus.EventBus;
import com.ss.android.newmedia.depend.DependLocator;
import com.ss.android.newmedia.im.IMDepend2;
import com.ss.android.newmedia.im.IMStateListener;

final class MessageSyncListener implements IMStateListener {

  @Override
  public void onUpdate() {
    EventBus.post(new ChatUnreadCountEvent());
  }

  @Override
  public void onRefresh() {
    try {
      IMDepend2 imDepend = DependLocator.getService(IMDepend2.class);
      // Only a logged-in account with a positive user id triggers the query; otherwise nothing is
      // posted.
      if (imDepend != null && AccountManager2.getInstance().isLogin() && AccountManager2.getInstance().getUserId() > 0) {
        imDepend.queryList();
        onUpdate();
      }
    } catch (Exception e) {
      ErrorReporter.report(e);
    }
  }
}
