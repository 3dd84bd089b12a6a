/*
 * Handles the emoji list request for the emoji fragment. Every outcome cancels the loading dialog
 * if one is still held, and only success passes the returned data on to showEmojis. All work is
 * skipped once the fragment's view is no longer valid.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import com.bytedance.retrofit2.Response;
import com.bytedance.retrofit2.Call;
import com.ss.android.article.lite.zhenzhen.base.SingleResponseHandler;
import com.ss.android.article.lite.zhenzhen.data.EmojiItem;
import com.ss.android.article.lite.zhenzhen.data.Items;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;

class EmojiListRequestCallback extends SingleResponseHandler<Items<EmojiItem>> {
  final ContributeImpressionEmojiActivityFragment fragment;

  EmojiListRequestCallback(ContributeImpressionEmojiActivityFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onNetworkError(Call<ZhenzhenResponse<Items<EmojiItem>>> call, Throwable t,
      String errMsg) {
    if (fragment.isViewValid()) {
      // The field may already be null if the user cancelled the dialog and a cancel listener
      // cleared it.
      if (fragment.loadingDialog != null) {
        fragment.loadingDialog.cancel();
      }
    }
  }

  @Override
  public void onApiError(Call<ZhenzhenResponse<Items<EmojiItem>>> call,
      Response<ZhenzhenResponse<Items<EmojiItem>>> rsp) {
    if (fragment.isViewValid()) {
      if (fragment.loadingDialog != null) {
        fragment.loadingDialog.cancel();
      }
    }
  }

  @Override
  public void onSuccess(Call<ZhenzhenResponse<Items<EmojiItem>>> call,
      Response<ZhenzhenResponse<Items<EmojiItem>>> rsp) {
    if (fragment.isViewValid()) {
      if (fragment.loadingDialog != null) {
        // The dialog is cancelled before showEmojis runs, so the loading indicator is gone by the
        // time the emojis appear.
        fragment.loadingDialog.cancel();
      }

      fragment.showEmojis(rsp.body().data);
    }
  }
}
