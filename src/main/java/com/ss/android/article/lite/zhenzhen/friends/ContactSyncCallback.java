/*
 * Response handler for a contact-sync request that reacts only to success, posting
 * ToggleState(true) on the message bus so subscribers can switch their state on.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import com.bytedance.retrofit2.Response;
import com.bytedance.retrofit2.Call;
import com.ss.android.article.lite.zhenzhen.base.SingleResponseHandler;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;
import com.ss.android.article.lite.zhenzhen.telltrue.ToggleState;
import com.ss.android.messagebus.EventBus;

class ContactSyncCallback extends SingleResponseHandler<String> {
  final ContactAdapter adapter;

  ContactSyncCallback(ContactAdapter adapter) {
    this.adapter = adapter;
  }

  /**
   * Network and API failures are dropped without notice, so no ToggleState event is posted and
   * subscribers keep their previous state.
   */
  @Override
  public void onNetworkError(Call<ZhenzhenResponse<String>> call, Throwable t, String message) {
  }

  @Override
  public void onApiError(Call<ZhenzhenResponse<String>> call, Response<ZhenzhenResponse<String>> response) {
  }

  @Override
  public void onSuccess(Call<ZhenzhenResponse<String>> call, Response<ZhenzhenResponse<String>> response) {
    EventBus.post(new ToggleState(true));
  }
}
