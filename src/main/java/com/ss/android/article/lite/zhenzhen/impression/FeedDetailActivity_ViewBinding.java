/*
 * Connects FeedDetailActivity's back button, list and comment input fields to views in the
 * inflated layout, and wires the back button's click handler. Each view is looked up by id and is
 * required, so a missing view fails in the constructor. The back button view is kept so that
 * unbind can remove its listener. unbind clears everything and may run only once.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.im.R;

public class FeedDetailActivity_ViewBinding implements Unbinder {
    private FeedDetailActivity target;

    private View btnBackView;

    @UiThread
    public FeedDetailActivity_ViewBinding(final FeedDetailActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onClick'");
        target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", ImageView.class);
        // One view serves as both the field and the click source, so it is kept here for unbind.
        btnBackView = view;
        view.setOnClickListener(new com.ss.android.article.lite.zhenzhen.impression.FeedDetailDebouncedClickListener(this, target));
        target.mRecycleView = Utils.findRequiredViewAsType(source, com.ss.android.quanquan.R.id.lf, "field 'mRecycleView'", RecyclerView.class);
        target.mCommentInputView = Utils.findRequiredViewAsType(source, com.ss.android.quanquan.R.id.lg, "field 'mCommentInputView'", CommentInputView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedDetailActivity target = this.target;
        // The target is nulled on the first unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnBack = null;
        target.mRecycleView = null;
        target.mCommentInputView = null;

        btnBackView.setOnClickListener(null);
        btnBackView = null;
    }
}
