/*
 * Shared click handler for the main activity's publish buttons. It logs click_publisher, chooses a
 * publisher screen by the clicked view's id, then calls a(true) on menuRed.
 */
package com.ss.android.article.lite.zhenzhen;

import android.view.View;

import com.ss.android.article.lite.zhenzhen.util.AppNavigator;
import com.ss.android.common.event.EventTracker;
import com.ss.android.quanquan.R;

import org.json.JSONObject;

class PublisherClickListener implements View.OnClickListener {
  final ZhenzhenMainActivity activity;

  PublisherClickListener(ZhenzhenMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    EventTracker.onEvent("click_publisher", (JSONObject) null);
    // The ids kx, ky and kz are the views ZhenzhenMainActivity_ViewBinding binds to fab1, fab2 and
    // fab3. Any other id still logs the event and reaches menuRed but opens nothing.
    switch (v.getId()) {
      case R.id.kx:
        AppNavigator.getInstance().openPublisher(activity, "feed");
        break;
      case R.id.ky:
        AppNavigator.getInstance().openPublisher(activity,  "feed", "bottom_right");
        break;
      case R.id.kz:
        AppNavigator.getInstance().openAlternatePublisher(activity, "feed", "bottom_right");
        break;
      default:
        break;
    }
    activity.menuRed.a(true);
  }
}
