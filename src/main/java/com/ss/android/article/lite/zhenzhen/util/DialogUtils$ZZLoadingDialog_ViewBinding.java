/*
 * Looks up the loading dialog's Lottie icon and its text view by ID and stores them in the
 * dialog's fields; unbind clears them again. A missing ID makes the required-view lookup throw.
 */
package com.ss.android.article.lite.zhenzhen.util;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.ss.android.ui.R;

public class DialogUtils$ZZLoadingDialog_ViewBinding implements Unbinder {
    private DialogUtils.ZZLoadingDialog target;

    @UiThread
    public DialogUtils$ZZLoadingDialog_ViewBinding(DialogUtils.ZZLoadingDialog target, View source) {
        this.target = target;
        target.mLoadingIcon = Utils.findRequiredViewAsType(source, R.id.loading_icon, "field 'mLoadingIcon'", LottieAnimationView.class);
        target.mLoadingText = Utils.findRequiredViewAsType(source, R.id.loading_text, "field 'mLoadingText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DialogUtils.ZZLoadingDialog target = this.target;
        // Unbinding twice throws, since the first call sets target to null. The fields are cleared
        // so the dialog no longer holds its views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mLoadingIcon = null;
        target.mLoadingText = null;
    }
}
