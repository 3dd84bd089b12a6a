/*
 * Connects ImpressionDetailActivity to its layout. It fills nine view fields from the root view
 * and installs click listeners: the back and chat views forward to onClick, and four share views
 * forward to onClickShare. Each clickable view is also kept in a field of its own, so unbind can
 * detach its listener after clearing the activity's fields. A binding may be unbound only once.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.article.lite.zhenzhen.telltrue.TellTrueView;
import com.ss.android.quanquan.R;

public class ImpressionDetailActivity_ViewBinding implements Unbinder {
    private ImpressionDetailActivity target;

    /**
     * References to the six clickable views, kept only so unbind can remove their listeners; the
     * share views have no field in the activity.
     */
    private View btnBackView;
    private View tvChatView;
    private View shareWechatView;
    private View shareAeyView;
    private View shareQqView;
    private View shareAf0View;

    @UiThread
    public ImpressionDetailActivity_ViewBinding(final ImpressionDetailActivity target,
            View source) {
        this.target = target;

        View view;
        target.mRoot = Utils.findRequiredView(source, R.id.k_, "field 'mRoot'");
        // A view that is both a field and a click target is found untyped first, so the listener
        // can go on the plain View, then cast for the field; the cast throws if the type differs.
        view = Utils.findRequiredView(source, com.ss.android.im.R.id.btn_back, "field 'mBtnBack' and method 'onClick'");
        target.mBtnBack = Utils.castView(view, com.ss.android.im.R.id.btn_back, "field 'mBtnBack'", ImageView.class);
        btnBackView = view;
        // DebouncingOnClickListener drops clicks that arrive before the current one has been
        // handled, so a quick double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, com.ss.android.im.R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.l7, "field 'mTvTime'", TextView.class);
        target.mTellTrue = Utils.findRequiredViewAsType(source, R.id.m0, "field 'mTellTrue'", TellTrueView.class);
        target.mTvFromName = Utils.findRequiredViewAsType(source, R.id.m1, "field 'mTvFromName'", TextView.class);
        target.mImgChatIcon = Utils.findRequiredViewAsType(source, R.id.m3, "field 'mImgChatIcon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.m4, "field 'mTvChat' and method 'onClick'");
        target.mTvChat = Utils.castView(view, R.id.m4, "field 'mTvChat'", TextView.class);
        tvChatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mLlChat = Utils.findRequiredViewAsType(source, R.id.m2, "field 'mLlChat'", LinearLayout.class);
        // Share views are looked up only for their listeners; all four call the same onClickShare,
        // which tells them apart by id.
        view = Utils.findRequiredView(source, com.ss.android.im.R.id.share_wechat, "method 'onClickShare'");
        shareWechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickShare(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.aey, "method 'onClickShare'");
        shareAeyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickShare(p0);
            }
        });
        view = Utils.findRequiredView(source, com.ss.android.im.R.id.share_qq, "method 'onClickShare'");
        shareQqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickShare(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.af0, "method 'onClickShare'");
        shareAf0View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickShare(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ImpressionDetailActivity target = this.target;
        // Nulling this.target first makes a repeated unbind throw rather than touch views that
        // were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRoot = null;
        target.mBtnBack = null;
        target.mTvTitle = null;
        target.mTvTime = null;
        target.mTellTrue = null;
        target.mTvFromName = null;
        target.mImgChatIcon = null;
        target.mTvChat = null;
        target.mLlChat = null;

        // Listeners are removed so the views no longer hold the anonymous classes, which reference
        // the activity through the captured target.
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        tvChatView.setOnClickListener(null);
        tvChatView = null;
        shareWechatView.setOnClickListener(null);
        shareWechatView = null;
        shareAeyView.setOnClickListener(null);
        shareAeyView = null;
        shareQqView.setOnClickListener(null);
        shareQqView = null;
        shareAf0View.setOnClickListener(null);
        shareAf0View = null;
    }
}
