/*
 * After a successful block request, marks the user in the "block_list" preferences, with the user
 * id as a string key and true as the value. API and network errors leave local state unchanged.
 */
package com.ss.android.article.lite.zhenzhen.util;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Response;
import com.ss.android.article.base.utils.prefs.PrefsHelper;
import com.ss.android.article.lite.zhenzhen.base.SingleResponseHandler;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;

final class BlockFriendHandler extends SingleResponseHandler<Void> {
  final long userId;
  BlockFriendHandler(long userId) {
    this.userId = userId;
  }

  @Override
  public void onApiError(Call<ZhenzhenResponse<Void>> call, Response<ZhenzhenResponse<Void>> response) {
  }

  @Override
  public void onNetworkError(Call<ZhenzhenResponse<Void>> call, Throwable t, String eMsg) {
  }

  @Override
  public void onSuccess(Call<ZhenzhenResponse<Void>> call, Response<ZhenzhenResponse<Void>> response) {
    // apply updates the in-memory preferences at once and writes them to disk in the background,
    // so a read that follows already sees the entry.
    PrefsHelper.getInstance()
        .getPrefs("block_list")
        .edit().putBoolean(String.valueOf(userId), true).apply();
  }
}
