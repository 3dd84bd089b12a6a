/*
 * Retrofit callback for a toggle-style article action started from a share dialog. On failure it
 * shows a toast, using the server's tip text when the error is an ApiError. On success it stores
 * the requested checked value in the article's action state, refreshes the dialog's action buttons
 * and shows a toast for the new state.
 */
package com.ss.android.article.base.feature.share;

import com.bytedance.common.utility.DimensionUtils;
import com.bytedance.retrofit2.Response;
import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.ss.android.article.base.res.DrawableIds;
import com.ss.android.article.base.res.StringIds;
import com.ss.android.article.base.ui.BaseActionDialog;
import com.ss.android.article.common.http.ApiError;
import com.ss.android.article.common.model.ActionResponse;
import com.ss.android.article.share.dialog.ShareDialog;

class ShareActionCallback implements Callback<ActionResponse> {
    /**
     * This is the value the request asked for, and it is written to the action state only after
     * the server confirms.
     */
    final boolean checked;
    final ShareDialog dialog;
    final ShareHelper owner;

    ShareActionCallback(ShareHelper owner, boolean checked, ShareDialog dialog) {
        this.owner = owner;
        this.checked = checked;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(Call<ActionResponse> call, Throwable t) {
        if (t instanceof ApiError) {
            DimensionUtils.showToastWithIcon(this.owner.activity, DrawableIds.toast_fail_icon, ((ApiError) t).mErrorTips);
        } else {
            DimensionUtils.showToastWithIcon(this.owner.activity, DrawableIds.toast_fail_icon, StringIds.action_fail_tip);
        }
    }

    @Override
    public void onResponse(Call<ActionResponse> call, Response<ActionResponse> response) {
        // An HTTP error or a body reporting failure is handled as a failure. Otherwise the requested
        // value is stored before the dialog refresh and the toast.
        if (!response.isSuccessful() || response.body() == null || !response.body().isSuccess()) {
            // A null throwable is not an ApiError, so this path always shows the generic
            // action-fail tip.
            onFailure(call, null);
            return;
        }
        this.owner.articleInfo.actionState.checked = this.checked;
        // Only a BaseActionDialog can refresh its action state, and the refresh uses the helper's
        // control flags.
        if (this.dialog != null && this.dialog instanceof BaseActionDialog) {
            ((BaseActionDialog) this.dialog).refreshActionState(this.owner.ctrlFlags, false, true);
        }

        this.owner.showToast(0, this.checked ? StringIds.action_checked_tip : StringIds.action_unchecked_tip);
    }
}
