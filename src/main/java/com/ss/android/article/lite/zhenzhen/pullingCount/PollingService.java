/*
 * Runs a throttled badge poll through the helper each time the service is started, for example by
 * the repeating alarm. It stays registered on the event bus from creation to destruction. Its
 * update-event subscriber has an empty body.
 */
package com.ss.android.article.lite.zhenzhen.pullingCount;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.ss.android.article.lite.zhenzhen.data.UpdateNumberEvent;
import com.ss.android.messagebus.EventBus;
import com.ss.android.messagebus.Subscriber;

public class PollingService extends Service {
  private void pollCountIfDue() {
    PollingHelper.pollIfDue();
  }

  @Override
  public IBinder onBind(Intent intent) {
    // Works only as a started service; binding returns no binder.
    return null;
  }

  @Override
  public void onCreate() {
    EventBus.register(this);
  }

  @Override public void onDestroy() {
    super.onDestroy();
    EventBus.unregister(this);
  }

  @Override
  public void onStart(Intent intent, int startId) {
    pollCountIfDue();
  }

  @Subscriber public void onStartInputEvent(UpdateNumberEvent event) {
  }

}
