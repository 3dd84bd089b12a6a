/*
 * Butter Knife binding for CommentDiggView: the constructor looks up three required child views in
 * the source view by resource id, casts each to its field type and stores it in the target's
 * fields, and unbind drops the target reference and nulls those fields.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.quanquan.R;

public class CommentDiggView_ViewBinding implements Unbinder {
    private CommentDiggView target;

    @UiThread
    public CommentDiggView_ViewBinding(CommentDiggView commentDiggView, View source) {
        this.target = commentDiggView;
        commentDiggView.mDiggTv = Utils.findRequiredViewAsType(source, R.id.ade, "field 'mDiggTv'", DiggTextView.class);
        commentDiggView.mZzComment = Utils.findRequiredViewAsType(source, R.id.adf, "field 'mZzComment'", ZZCommentView.class);
        commentDiggView.mRoot = Utils.findRequiredViewAsType(source, R.id.k_, "field 'mRoot'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentDiggView commentDiggView = this.target;
        if (commentDiggView == null) {
            // The first unbind clears target, so a second call ends here instead of nulling fields
            // on a view that is already unbound.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        commentDiggView.mDiggTv = null;
        commentDiggView.mZzComment = null;
        commentDiggView.mRoot = null;
    }
}
