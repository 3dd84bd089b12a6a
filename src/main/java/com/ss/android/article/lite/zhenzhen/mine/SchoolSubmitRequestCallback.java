/*
 * Handles the request that submits a manually entered school name. While the view is still valid,
 * every outcome re-enables the submit button and cancels and clears the loading dialog. Success
 * also closes the manual input panel, hiding its keyboard first, and then saves the school under
 * the name given at construction.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.bytedance.retrofit2.Response;
import com.bytedance.retrofit2.Call;
import com.ss.android.article.lite.zhenzhen.base.SingleResponseHandler;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;
import com.ss.android.article.lite.zhenzhen.userInfoGuide.ViewAnimations;

class SchoolSubmitRequestCallback extends SingleResponseHandler<Void> {

  final EditSchoolActivityFragment fragment;

  final String schoolName;

  SchoolSubmitRequestCallback(EditSchoolActivityFragment fragment, String schoolName) {
    this.fragment = fragment;
    this.schoolName = schoolName;
  }

  @Override
  public void onNetworkError(Call<ZhenzhenResponse<Void>> call, Throwable t, String errMsg) {
    if (fragment.isViewValid()) {
      // Re-enabling the button lets the user try again after a failure.
      fragment.mSubmitBtn.setEnabled(true);
      if (fragment.loadingDialog != null) {
        fragment.loadingDialog.cancel();
        // The field is set to null here as well, because cancel clears it only if a cancel
        // listener that does so is attached.
        fragment.loadingDialog = null;
      }

    }
  }

  @Override
  public void onApiError(Call<ZhenzhenResponse<Void>> call, Response<ZhenzhenResponse<Void>> rsp) {
    if (fragment.isViewValid()) {
      fragment.mSubmitBtn.setEnabled(true);
      if (fragment.loadingDialog != null) {
        fragment.loadingDialog.cancel();
        fragment.loadingDialog = null;
      }

    }
  }

  @Override
  public void onSuccess(Call<ZhenzhenResponse<Void>> call, Response<ZhenzhenResponse<Void>> rsp) {
    if (fragment.isViewValid()) {

      fragment.mSubmitBtn.setEnabled(true);
      if (fragment.loadingDialog != null) {
        fragment.loadingDialog.cancel();
        fragment.loadingDialog = null;
      }

      // Only a visible manual panel has a keyboard and a panel to close; the search-box path skips
      // this.
      if (fragment.mSchoolInputContainer.getVisibility() == View.VISIBLE) {
        InputMethodManager imm = (InputMethodManager) fragment.mSchoolInputEdt.getContext()
            .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden before the panel fades out, so it does not stay up over a hidden
        // field.
        imm.hideSoftInputFromWindow(fragment.mSchoolInputEdt.getWindowToken(), 0);

        ViewAnimations.fadeOut(fragment.mSchoolInputContainer, 1);
      }

      // A picked search result passes its own id and type to saveSchool; this path passes 0 for
      // both along with the submitted name.
      fragment.saveSchool(0L, schoolName, 0);
    }
  }
}
