/*
 * Binds an InviteView to the four share rows in its layout. The constructor looks up each row by
 * id and stores it, cast to LinearLayout, in the matching target field. It also keeps each raw
 * view and attaches a click action that holds this binding and the target. unbind nulls the four
 * target fields and removes each click listener, so the views no longer reach the target; a second
 * unbind throws IllegalStateException.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.im.R;

public class InviteView_ViewBinding implements Unbinder {
    private InviteView target;
    /**
     * The raw row views are kept only so that unbind can remove their click listeners after the
     * target's fields have been nulled.
     */
    private View shareWechatView;
    private View shareMomentsView;
    private View shareQqView;
    private View shareQzoneView;

    @UiThread
    public InviteView_ViewBinding(InviteView target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws if source has no view with this id, and the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.share_wechat, "field 'mShareWechat' and method 'onClick'");
        target.mShareWechat = Utils.castView(view, R.id.share_wechat, "field 'mShareWechat'", LinearLayout.class);
        shareWechatView = view;
        view.setOnClickListener(new InviteViewFirstClickAction(this,target));
        // The moments and Qzone rows resolve their ids through the quanquan resource class and the
        // other two rows through the im one, so all four ids must exist in the layout passed as
        // source.
        view = Utils.findRequiredView(source, com.ss.android.quanquan.R.id.aey, "field 'mShareMoments' and method 'onClick'");
        target.mShareMoments = Utils.castView(view, com.ss.android.quanquan.R.id.aey, "field 'mShareMoments'", LinearLayout.class);
        shareMomentsView = view;
        view.setOnClickListener(new InviteViewSecondClickAction(this,target));
        view = Utils.findRequiredView(source, R.id.share_qq, "field 'mShareQq' and method 'onClick'");
        target.mShareQq = Utils.castView(view, R.id.share_qq, "field 'mShareQq'", LinearLayout.class);
        shareQqView = view;
        view.setOnClickListener(new InviteViewThirdClickAction(this,target));
        view = Utils.findRequiredView(source, com.ss.android.quanquan.R.id.af0, "field 'mShareQzone' and method 'onClick'");
        target.mShareQzone = Utils.castView(view, com.ss.android.quanquan.R.id.af0, "field 'mShareQzone'", LinearLayout.class);
        shareQzoneView = view;
        view.setOnClickListener(new InviteViewFourthClickAction(this,target));
    }

    @Override
    @CallSuper
    public void unbind() {
        InviteView target = this.target;
        // A null target marks a finished unbind, and clearing it before anything else makes any
        // repeat call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mShareWechat = null;
        target.mShareMoments = null;
        target.mShareQq = null;
        target.mShareQzone = null;
        shareWechatView.setOnClickListener(null);
        shareWechatView = null;
        shareMomentsView.setOnClickListener(null);
        shareMomentsView = null;
        shareQqView.setOnClickListener(null);
        shareQqView = null;
        shareQzoneView.setOnClickListener(null);
        shareQzoneView = null;
    }
}
