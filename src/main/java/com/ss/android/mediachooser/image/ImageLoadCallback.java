/*
 * Serves as the drawee hierarchy for one preview page, turning image-pipeline callbacks into
 * updates of that page's photo, progress bar and cover views. Partial results only advance the
 * progress bar. A final image is shown and hides the progress bar and cover. A missing image or a
 * failure hides the photo. Each final outcome is reported with the page position to the adapter's
 * load listener, if one is set.
 */
package com.ss.android.mediachooser.image;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.ss.android.mediachooser.MediaChooserResources;

class ImageLoadCallback implements com.facebook.drawee.interfaces.SettableDraweeHierarchy {

  final PreviewPagerAdapter adapter;
  final PreviewPagerAdapter.PageHolder holder;
  final int position;

  ImageLoadCallback(final PreviewPagerAdapter adapter, final PreviewPagerAdapter.PageHolder holder,
      final int position) {
    this.adapter = adapter;
    this.holder = holder;
    this.position = position;
  }

  @Override
  public Drawable getTopLevelDrawable() {
    // Returns the placeholder drawable as the top-level drawable.
    return holder.photoView.getResources()
        .getDrawable(MediaChooserResources.PlaceholderDrawables.placeholder);
  }

  @Override
  public void setProgress(final float progress, final boolean immediate) {
    holder.progressBar.setProgress(progress);
  }

  @Override
  public void setControllerOverlay(final Drawable forwardingDrawable) {
  }

  @Override
  public void setImage(final Drawable forwardingDrawable, final float progress, final boolean isFinal) {
    // A null drawable is handled exactly like a failed load.
    if (forwardingDrawable == null) {
      setFailure((Throwable) null);
      return;
    }
    // Below 1 the image is still arriving progressively, so only the progress bar moves; e.g. 0.4
    // is passed straight to it.
    if (progress < 1) {
      setProgress(progress, isFinal);
    } else {
      // Bitmap drawables are unwrapped so the touch view receives the raw bitmap.
      if (forwardingDrawable instanceof BitmapDrawable) {
        final Bitmap bitmap = ((BitmapDrawable) forwardingDrawable).getBitmap();
        holder.photoView.setImageBitmap(bitmap);
      } else {
        holder.photoView.setImageDrawable(forwardingDrawable);
      }
      holder.photoView.setVisibility(View.VISIBLE);
      holder.coverView.setVisibility(View.GONE);
      holder.progressBar.setProgress(1);
      holder.progressBar.setVisibility(View.GONE);
      if (adapter.imageLoadListener != null) {
        adapter.imageLoadListener.onImageLoaded(position, true);
      }
    }
  }

  @Override
  public void setFailure(final Throwable throwable) {
    // INVISIBLE hides the photo but keeps its layout space.
    holder.photoView.setVisibility(View.INVISIBLE);
    holder.progressBar.setVisibility(View.GONE);
    if (adapter.imageLoadListener != null) {
      adapter.imageLoadListener.onImageLoaded(position, false);
    }
  }

  @Override
  public void reset() {
    // Clears the shown image when the pipeline resets the hierarchy.
    holder.photoView.setImageDrawable(null);
  }

  @Override
  public void setRetry(final Throwable throwable) {
  }
}
