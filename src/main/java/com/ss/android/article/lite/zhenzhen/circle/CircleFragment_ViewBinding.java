/*
 * Butter Knife style binder that fills the fragment's view fields from an inflated layout and
 * clears them again. The constructor looks up each view by id under the given source view and
 * assigns it to the matching fragment field, casting to the field's type where one is given.
 * unbind nulls the same fields. Construction has to come first, and unbind works only once per
 * instance, because after the target has been cleared a second call throws.
 */
package com.ss.android.article.lite.zhenzhen.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ss.android.article.lite.zhenzhen.base.statusview.StatusLayout;
import com.ss.android.article.lite.zhenzhen.impression.CommentInputView;
import com.ss.android.quanquan.R;

public class CircleFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are bound. unbind sets it to null, and that null marks the
     * bindings as gone.
     */
    private CircleFragment target;

    @UiThread
    public CircleFragment_ViewBinding(CircleFragment target, View source) {
        this.target = target;

        // Each lookup is required: if the id is absent under source, Butter Knife throws, and the
        // quoted description names the field in the error message.
        target.mStatusLayout = Utils.findRequiredViewAsType(source, R.id.mc, "field 'mStatusLayout'", StatusLayout.class);
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.lf, "field 'mRecycleView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.qc, "field 'refreshLayout'", SmartRefreshLayout.class);
        // The refresh header and footer are bound as plain Views, with no type cast.
        target.mRefreshHeader = Utils.findRequiredView(source, R.id.a4p, "field 'mRefreshHeader'");
        target.mRefreshFooter = Utils.findRequiredView(source, R.id.a4q, "field 'mRefreshFooter'");
        target.mCommentInputView = Utils.findRequiredViewAsType(source, R.id.lg, "field 'mCommentInputView'", CommentInputView.class);
        target.mImgBackBlack = Utils.findRequiredViewAsType(source, R.id.a4s, "field 'mImgBackBlack'", ImageView.class);
        target.mTvTileBlack = Utils.findRequiredViewAsType(source, R.id.a4t, "field 'mTvTileBlack'", TextView.class);
        target.mImgShareBlack = Utils.findRequiredViewAsType(source, R.id.a4u, "field 'mImgShareBlack'", ImageView.class);
        target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.a4r, "field 'mLlTitle'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CircleFragment target = this.target;
        // Clearing target before the fields are nulled makes a second unbind call fail here
        // instead of quietly running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mStatusLayout = null;
        target.mRecycleView = null;
        target.refreshLayout = null;
        target.mRefreshHeader = null;
        target.mRefreshFooter = null;
        target.mCommentInputView = null;
        target.mImgBackBlack = null;
        target.mTvTileBlack = null;
        target.mImgShareBlack = null;
        target.mLlTitle = null;
    }
}
