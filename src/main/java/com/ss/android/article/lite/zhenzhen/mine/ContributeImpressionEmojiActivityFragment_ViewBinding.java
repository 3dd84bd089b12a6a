/*
 * Stores views found under the given root view on ContributeImpressionEmojiActivityFragment's
 * annotated fields, and clears them again on unbind. The constructor looks up the icon, the title
 * and the emoji list by id. A view that is absent or of the wrong type makes the lookup fail with
 * the quoted field description. The icon view is also kept here so that unbind can remove the
 * click listener set on it.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.quanquan.R;

public class ContributeImpressionEmojiActivityFragment_ViewBinding implements Unbinder {
    private ContributeImpressionEmojiActivityFragment target;

    private View impressionIconView;

    @UiThread
    public ContributeImpressionEmojiActivityFragment_ViewBinding(final ContributeImpressionEmojiActivityFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.a4x, "field 'mImpressionIcon' and method 'clickUploadImage'");
        target.mImpressionIcon = Utils.castView(view, R.id.a4x, "field 'mImpressionIcon'", NightModeAsyncImageView.class);
        impressionIconView = view;
        // Icon clicks go through UploadImageClickListener, which is given both this binding and
        // the fragment.
        view.setOnClickListener(new UploadImageClickListener(this, target));
        target.mImpressionTitle = Utils.findRequiredViewAsType(source, R.id.a4y, "field 'mImpressionTitle'", TextView.class);
        target.mEmojiList = Utils.findRequiredViewAsType(source, R.id.a4z, "field 'mEmojiList'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ContributeImpressionEmojiActivityFragment target = this.target;
        // Calling unbind a second time throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImpressionIcon = null;
        target.mImpressionTitle = null;
        target.mEmojiList = null;

        impressionIconView.setOnClickListener(null);
        impressionIconView = null;
    }
}
