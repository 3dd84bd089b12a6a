/*
 * Acts as the drawee hierarchy for one preview page, so loading callbacks update that page's views
 * directly: a complete image replaces the thumbnail and progress bar, while a null image or
 * failure hides the image and shows a toast. Either outcome stores whether the page is enabled in
 * the activity's enabledFlags and refreshes that page. Progress, retry and overlay callbacks do
 * nothing.
 */
package com.ss.android.article.common;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Toast;

import com.facebook.drawee.interfaces.SettableDraweeHierarchy;
import com.ss.android.article.base.R;

class ThumbImageLoadListener implements SettableDraweeHierarchy {
    final ThumbPreviewActivity.ImagePagerAdapter owner;

    final ThumbPreviewActivity.ImageViewHolder viewHolder;

    final int position;

    ThumbImageLoadListener(ThumbPreviewActivity.ImagePagerAdapter owner, ThumbPreviewActivity.ImageViewHolder viewHolder,
                           int position) {
        this.owner = owner;
        this.viewHolder = viewHolder;
        this.position = position;
    }

    public void setProgress(float arg1, boolean arg2) {
    }

    public void setControllerOverlay(Drawable arg1) {
    }

    public void setImage(Drawable drawable, float progress, boolean arg3) {
        // A null drawable counts as a failure, and progress below 1 means a partial image, which
        // is ignored.
        if (null == drawable) {
            setFailure((Throwable) null);
        } else if (progress < 1) {
            setProgress(progress, arg3);
        } else {
            this.viewHolder.imageView.setImageDrawable(drawable);
            this.viewHolder.imageView.setVisibility(View.VISIBLE);
            this.viewHolder.thumbView.setVisibility(View.GONE);
            this.viewHolder.progressBar.setVisibility(View.GONE);
            this.owner.activity.enabledFlags.put(this.position, true);
            this.owner.activity.updatePage(this.position);
        }
    }

    public void setFailure(Throwable arg2) {
        this.viewHolder.imageView.setVisibility(View.INVISIBLE);
        this.viewHolder.progressBar.setVisibility(View.GONE);
        this.owner.activity.enabledFlags.put(this.position, false);
        this.owner.activity.updatePage(this.position);
        Toast.makeText(this.owner.activity, R.string.image_load_failed, Toast.LENGTH_SHORT).show();
    }

    /**
     * Only the image view is cleared; the other views keep their visibility.
     */
    public void reset() {
        this.viewHolder.imageView.setImageDrawable(null);
    }

    public void setRetry(Throwable arg1) {
    }

    public Drawable getTopLevelDrawable() {
        return owner.activity.getResources().getDrawable(R.drawable.preview_placeholder);
    }
}
