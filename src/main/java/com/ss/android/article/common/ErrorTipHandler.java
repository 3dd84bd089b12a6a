/*
 * Shows an error toast with an icon for a failure, preferring the tips carried by an ApiError and
 * falling back to the message given at construction.
 */
package com.ss.android.article.common;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.common.utility.DimensionUtils;
import com.ss.android.article.base.R;
import com.ss.android.article.common.http.ApiError;

public class ErrorTipHandler {
	private final String errorMessage;

	private final Context context;

	public ErrorTipHandler(Context context, int resid) {
		this(context, context.getString(resid));
	}

	public ErrorTipHandler(Context context, String message) {
		this.context = context;
		errorMessage = message;
	}

	public void showError(Throwable e) {
		// Nothing is shown without a context or while the activity is finishing, since there is no
		// screen left to show it on.
		if (context == null) {
			// do nothing
		} else if (context instanceof Activity && ((Activity) context).isFinishing()) {
			// do nothing
		} else {
			// An ApiError whose tips are empty falls through to the fixed message.
			if (e instanceof ApiError) {
				String tips = ((ApiError) e).mErrorTips;
				if (!TextUtils.isEmpty(tips)) {
					DimensionUtils.showToastWithIcon(context, R.drawable.error_toast_icon, tips);
					return;
				}
			}

			DimensionUtils.showToastWithIcon(context, R.drawable.error_toast_icon, errorMessage);
		}
	}
}
