/*
 * Ends an animated removal: when the animation started by MediaMakerSendLayout.removeMediaItem
 * finishes, it detaches the item and lets the layout recompute its height.
 */
package com.ss.android.mediamaker.layout;

import android.animation.Animator;
import android.view.View;

import com.ss.android.article.base.ui.ViewRemoveAnimations.AnimRemoveFinishListener;

class ItemRemoveCallback implements AnimRemoveFinishListener {

    final MediaMakerSendLayout layout;
    final View itemView;

    ItemRemoveCallback(MediaMakerSendLayout layout, View itemView) {
        this.layout = layout;
        this.itemView = itemView;
    }

    @Override
    public void onFinish(View view, Animator animator, boolean cancelled) {
        // A cancelled animation leaves the item attached, so its view stays in the layout.
        if (!cancelled) {
            layout.removeItemView(itemView);
        }
    }
}
