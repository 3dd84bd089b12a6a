/*
 * Butter Knife binding for CommentInputView: the constructor resolves six required child views
 * from the source view by id and assigns them to the target's package-visible fields. Fields typed
 * as plain View use the untyped lookup, and the others are cast to their declared class. unbind
 * nulls the target and then each of the six fields.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.article.lite.zhenzhen.CommentFeaturesView;
import com.ss.android.quanquan.R;

public class CommentInputView_ViewBinding implements Unbinder {
    private CommentInputView target;

    @UiThread
    public CommentInputView_ViewBinding(CommentInputView commentInputView, View source) {
        this.target = commentInputView;
        // findRequiredView fails with a message naming the field when the id is absent from the
        // inflated layout.
        commentInputView.mRlCommentEdit = Utils.findRequiredView(source, R.id.adr, "field 'mRlCommentEdit'");
        commentInputView.mEdComment = Utils.findRequiredViewAsType(source, R.id.adt, "field 'mEdComment'", KeyPreImeEditText.class);
        commentInputView.mTvSend = Utils.findRequiredView(source, R.id.adw, "field 'mTvSend'");
        // The id for mSpace is read from com.ss.android.im.R, while every other lookup here uses
        // the app's R.
        commentInputView.mSpace = Utils.findRequiredViewAsType(source, com.ss.android.im.R.id.space, "field 'mSpace'", EditBlankView.class);
        commentInputView.mTvTextSend = Utils.findRequiredViewAsType(source, R.id.adv, "field 'mTvTextSend'", TextView.class);
        commentInputView.mCommentFeaturesView = Utils.findRequiredViewAsType(source, R.id.ady, "field 'mCommentFeaturesView'", CommentFeaturesView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentInputView commentInputView = this.target;
        // target is nulled by the first unbind, so a repeated call throws instead of clearing
        // twice.
        if (commentInputView == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        commentInputView.mRlCommentEdit = null;
        commentInputView.mEdComment = null;
        commentInputView.mTvSend = null;
        commentInputView.mSpace = null;
        commentInputView.mTvTextSend = null;
        commentInputView.mCommentFeaturesView = null;
    }
}
