/*
 * Butter Knife binding for the contribute activity: it assigns the back button, emoji container
 * and right text view from the source view and routes clicks on l4 to the submit handler through
 * ImpressionSubmitClickListener. unbind clears those fields and the click listener once, and
 * calling it again throws.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.quanquan.R;

public class ContributeImpressionActivity_ViewBinding implements Unbinder {
    private ContributeImpressionActivity target;
    private View rightTextView;

    @UiThread
    public ContributeImpressionActivity_ViewBinding(ContributeImpressionActivity target, View source) {
        this.target = target;
        target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.l3, "field 'mBackBtn'", ImageView.class);
        target.mEmojiFragmentContainer = Utils.findRequiredViewAsType(source, R.id.l5, "field 'mEmojiFragmentContainer'", FrameLayout.class);
        // Only l4 gets a listener here; the back button's listener is set by the activity in
        // onCreate.
        View view = Utils.findRequiredView(source, R.id.l4, "field 'mRightText' and method 'submitImpression'");
        target.mRightText = Utils.castView(view, R.id.l4, "field 'mRightText'", TextView.class);
        this.rightTextView = view;
        view.setOnClickListener(new ImpressionSubmitClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        ContributeImpressionActivity target = this.target;
        // A null target means the bindings were already cleared, so a second unbind throws instead
        // of touching released views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mBackBtn = null;
            target.mEmojiFragmentContainer = null;
            target.mRightText = null;
            this.rightTextView.setOnClickListener(null);
            this.rightTextView = null;
        }
    }
}
