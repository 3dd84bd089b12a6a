/*
 * Handles the platform-invite request sent by inviteContacts. On success it posts
 * ToggleState(true) on the message bus for any subscriber; API and network errors post nothing.
 */
package com.ss.android.article.lite.zhenzhen.util;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Response;
import com.ss.android.article.lite.zhenzhen.base.SingleResponseHandler;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;
import com.ss.android.article.lite.zhenzhen.telltrue.ToggleState;
import com.ss.android.messagebus.EventBus;

final class PlatformInviteHandler extends SingleResponseHandler<String>{
  @Override
  public void onApiError(Call<ZhenzhenResponse<String>> call, Response<ZhenzhenResponse<String>> t) {
  }

  @Override
  public void onNetworkError(Call<ZhenzhenResponse<String>> call, Throwable t, String eMsg) {
  }

  @Override
  public void onSuccess(Call<ZhenzhenResponse<String>> call, Response<ZhenzhenResponse<String>> response) {
    // Only this handler posts the event; the contact-invite request enqueued alongside it has no
    // say in whether it fires.
    EventBus.post(new ToggleState(true));
  }
}
