/*
 * Fills TellTrueView's fields from its layout and attaches a click listener to each of the four
 * tile frames; unbind reverses both. Each frame gets its own listener object built with this
 * binding and the view. The frames are also kept in fields of this binding, so unbind can still
 * detach their listeners after nulling the view's fields. A second unbind throws
 * IllegalStateException.
 */
package com.ss.android.article.lite.zhenzhen.telltrue;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.article.lite.zhenzhen.widget.UserNameView;
import com.ss.android.quanquan.R;

public class TellTrueView_ViewBinding implements Unbinder {
    private TellTrueView target;

    /**
     * Own copies of the frames, so unbind can reach them after target's frame fields are nulled.
     */
    private View frameItem0View;
    private View frameItem1View;
    private View frameItem2View;
    private View frameItem3View;

    @UiThread
    public TellTrueView_ViewBinding(TellTrueView target, View source) {
        this.target = target;

        // Required lookups throw when an id is missing or the view has another type, so both
        // layouts chosen in TellTrueView's constructor must contain every id used here.
        target.mImgEmoji = Utils.findRequiredViewAsType(source, R.id.a93, "field 'mImgEmoji'", NightModeAsyncImageView.class);
        target.mTvTag = Utils.findRequiredViewAsType(source, R.id.a7u, "field 'mTvTag'", AppCompatTextView.class);
        target.mProgressBar0 = Utils.findRequiredViewAsType(source, R.id.b1y, "field 'mProgressBar0'", ProgressBar.class);
        target.mTvName0 = Utils.findRequiredViewAsType(source, R.id.b20, "field 'mTvName0'", UserNameView.class);
        target.mProgressBar1 = Utils.findRequiredViewAsType(source, R.id.b22, "field 'mProgressBar1'", ProgressBar.class);
        target.mTvName1 = Utils.findRequiredViewAsType(source, R.id.b24, "field 'mTvName1'", UserNameView.class);
        target.mProgressBar2 = Utils.findRequiredViewAsType(source, R.id.b26, "field 'mProgressBar2'", ProgressBar.class);
        target.mTvName2 = Utils.findRequiredViewAsType(source, R.id.b28, "field 'mTvName2'", UserNameView.class);
        target.mProgressBar3 = Utils.findRequiredViewAsType(source, R.id.b2_, "field 'mProgressBar3'", ProgressBar.class);
        target.mTvName3 = Utils.findRequiredViewAsType(source, R.id.b2b, "field 'mTvName3'", UserNameView.class);

        // Looked up as a plain View first so the same view can be stored as a FrameLayout and also
        // given a listener; the description text names both uses for error messages.
        View frameItem0 = Utils.findRequiredView(source, R.id.b1x, "field 'mFrameItem0' and method 'onClick'");
        target.mFrameItem0 = Utils.castView(frameItem0, R.id.b1x, "field 'mFrameItem0'", FrameLayout.class);
        frameItem0View = frameItem0;
        // Tile 0; the next three blocks repeat this for tiles 1 to 3, using the ids that
        // TellTrueView.onClick maps to those indices.
        frameItem0.setOnClickListener(new TellTrueViewClickActionOne(this, target));

        View frameItem1 = Utils.findRequiredView(source, R.id.b21, "field 'mFrameItem1' and method 'onClick'");
        target.mFrameItem1 = Utils.castView(frameItem1, R.id.b21, "field 'mFrameItem1'", FrameLayout.class);
        frameItem1View = frameItem1;
        frameItem1.setOnClickListener(new TellTrueViewClickActionTwo(this, target));

        View frameItem2 = Utils.findRequiredView(source, R.id.b25, "field 'mFrameItem2' and method 'onClick'");
        target.mFrameItem2 = Utils.castView(frameItem2, R.id.b25, "field 'mFrameItem2'", FrameLayout.class);
        frameItem2View = frameItem2;
        frameItem2.setOnClickListener(new TellTrueViewClickActionThree(this, target));

        View frameItem3 = Utils.findRequiredView(source, R.id.b29, "field 'mFrameItem3' and method 'onClick'");
        target.mFrameItem3 = Utils.castView(frameItem3, R.id.b29, "field 'mFrameItem3'", FrameLayout.class);
        frameItem3View = frameItem3;
        frameItem3.setOnClickListener(new TellTrueViewClickActionFour(this, target));

        target.mLlTips = Utils.findRequiredView(source, R.id.b1w, "field 'mLlTips'");
        target.mImgAvatar0 = Utils.findRequiredViewAsType(source, R.id.b1z, "field 'mImgAvatar0'", NightModeAsyncImageView.class);
        target.mImgAvatar1 = Utils.findRequiredViewAsType(source, R.id.b23, "field 'mImgAvatar1'", NightModeAsyncImageView.class);
        target.mImgAvatar2 = Utils.findRequiredViewAsType(source, R.id.b27, "field 'mImgAvatar2'", NightModeAsyncImageView.class);
        target.mImgAvatar3 = Utils.findRequiredViewAsType(source, R.id.b2a, "field 'mImgAvatar3'", NightModeAsyncImageView.class);
    }

    /**
     * Nulls target before anything else so a repeated call throws, then clears every view field
     * and detaches the frame listeners.
     */
    @Override
    @CallSuper
    public void unbind() {
        TellTrueView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImgEmoji = null;
        target.mTvTag = null;
        target.mProgressBar0 = null;
        target.mTvName0 = null;
        target.mProgressBar1 = null;
        target.mTvName1 = null;
        target.mProgressBar2 = null;
        target.mTvName2 = null;
        target.mProgressBar3 = null;
        target.mTvName3 = null;
        target.mFrameItem0 = null;
        target.mFrameItem1 = null;
        target.mFrameItem2 = null;
        target.mFrameItem3 = null;
        target.mLlTips = null;
        target.mImgAvatar0 = null;
        target.mImgAvatar1 = null;
        target.mImgAvatar2 = null;
        target.mImgAvatar3 = null;

        // Uses the saved frame references, because target's frame fields were nulled just above.
        frameItem0View.setOnClickListener(null);
        frameItem0View = null;
        frameItem1View.setOnClickListener(null);
        frameItem1View = null;
        frameItem2View.setOnClickListener(null);
        frameItem2View = null;
        frameItem3View.setOnClickListener(null);
        frameItem3View = null;
    }
}
