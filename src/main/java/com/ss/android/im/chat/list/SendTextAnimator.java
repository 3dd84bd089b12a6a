/*
 * Item animator for the chat list. Added rows slide up into place and fade in, and a single
 * listener is told each time an add animation ends.
 */
package com.ss.android.im.chat.list;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SendTextAnimator extends BaseItemAnimator {
    OnAnimatorEndListener onAnimatorEndListener;

    @Override
    protected void animateAddImpl(RecyclerView.ViewHolder holder) {
        // Animates from the offset and zero alpha set in preAnimateAddImpl back to the resting
        // position and full opacity.
        ViewCompat.animate(holder.itemView).translationY(0.0F).alpha(1.0F)
                .setDuration(getAddDuration())
                .setInterpolator(mInterpolator)
                .setListener(new DefaultAddVpaListener(holder) {
                    @Override
                    public void onAnimationEnd(View view) {
                        super.onAnimationEnd(view);
                        if (null != onAnimatorEndListener) {
                            // Runs once per added item, after the base listener's end handling.
                            onAnimatorEndListener.onEnd();
                        }
                    }
                })
                .start();
    }

    @Override
    protected void animateRemoveImpl(RecyclerView.ViewHolder holder) {
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromLeft, int fromTop, int toLeft, int toTop) {
        // Returning false runs no change animation.
        return false;
    }

    @Override
    protected void preAnimateAddImpl(RecyclerView.ViewHolder holder) {
        // Example: an 80 px row starts 20 px below its place.
        ViewCompat.setTranslationY(holder.itemView, holder.itemView.getHeight() * 0.25f);
        ViewCompat.setAlpha(holder.itemView, 0.0F);
    }


    public void setListener(OnAnimatorEndListener onAnimatorEndListener) {
        this.onAnimatorEndListener = onAnimatorEndListener;
    }

    public interface OnAnimatorEndListener {
        void onEnd();
    }


}
