/*
 * Undoes a local block mark. Once the unblock request succeeds, it removes the user's entry from
 * the "block_list" preferences, using the same file and key form that BlockFriendHandler writes.
 * On failure it does nothing, so the mark stays.
 */
package com.ss.android.article.lite.zhenzhen.util;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Response;
import com.ss.android.article.base.utils.prefs.PrefsHelper;
import com.ss.android.article.lite.zhenzhen.base.SingleResponseHandler;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;

final class CancelBlockFriendHandler extends SingleResponseHandler<Void> {
  final long userId;
  CancelBlockFriendHandler(long userId) {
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
    // Removing a key that is not present leaves the preferences unchanged.
    PrefsHelper.getInstance()
        .getPrefs("block_list")
        .edit().remove(String.valueOf(userId)).apply();
  }
}
