/*
 * Binding that looks up the end-of-round page's eight views by id in the item view, stores them in
 * the LockPageViewHolder's fields, and nulls them all again in unbind.
 */
package com.ss.android.article.lite.zhenzhen.telltrue;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.quanquan.R;

/**
 * Binds the end-of-round page's views from the item view and clears them on unbind.
 */
public class LockPageViewHolder_ViewBinding implements Unbinder {
    /**
     * Null after unbind; its check makes unbind work once per binding.
     */
    private LockPageViewHolder holder;

    @UiThread
    public LockPageViewHolder_ViewBinding(LockPageViewHolder holder, View source) {
        this.holder = holder;
        // findRequiredViewAsType throws when the id is missing or the view has another type,
        // naming the field in the message, so a layout change fails here.
        holder.mTvTitle = Utils.findRequiredViewAsType(source, R.id.b1w, "field 'mTvTitle'", TextView.class);
        holder.mTvContent = Utils.findRequiredViewAsType(source, R.id.afx, "field 'mTvContent'", TextView.class);
        holder.mTvInvite = Utils.findRequiredViewAsType(source, R.id.b2b, "field 'mTvInvite'", TextView.class);
        holder.mBtnNextQuest = Utils.findRequiredViewAsType(source, R.id.b28, "field 'mBtnNextQuest'", TextView.class);
        // mLlaitingCard and mBtnUploadContacts are plain Views, so no type check is made.
        holder.mLlaitingCard = Utils.findRequiredView(source, R.id.acs, "field 'mLlaitingCard'");
        holder.mBtnUploadContacts = Utils.findRequiredView(source, R.id.b2a, "field 'mBtnUploadContacts'");
        holder.mTvSubTitle = Utils.findRequiredViewAsType(source, R.id.b27, "field 'mTvSubTitle'", TextView.class);
        holder.mImgCenter = Utils.findRequiredViewAsType(source, R.id.a0l, "field 'mImgCenter'",
                NightModeAsyncImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws, since holder is set to null on the first call.
        LockPageViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;
        // Nulling the fields leaves the holder with no reference to the item's views.
        holder.mTvTitle = null;
        holder.mTvContent = null;
        holder.mTvInvite = null;
        holder.mBtnNextQuest = null;
        holder.mLlaitingCard = null;
        holder.mBtnUploadContacts = null;
        holder.mTvSubTitle = null;
        holder.mImgCenter = null;
    }
}
