/*
 * Receives Fresco load events for one album row's thumbnail and holds the adapter and row holder
 * it was created for. Intermediate and final images are unwrapped to a Drawable when they are one,
 * then passed to setImage or setImageAnimated, and both of those leave the view unchanged. Submit,
 * release and intermediate failures are ignored. A failed load puts a fallback drawable on the
 * holder's thumbnail.
 */
package com.ss.android.mediachooser.album;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import com.facebook.drawee.controller.ControllerListener;
import com.ss.android.mediachooser.MediaChooserResources;

/**
 * Image load listener for one album row. Only onFailure changes the view, putting the
 * album_load_failed icon on the row's thumbnail.
 */
class AlbumThumbnailCallback implements ControllerListener<Object> {

    final AlbumListAdapter adapter;
    final AlbumListAdapter.AlbumViewHolder holder;

    AlbumThumbnailCallback(AlbumListAdapter adapter, AlbumListAdapter.AlbumViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public void setImage(String id, Drawable image) {
    }

    public void setImageAnimated(String id, Drawable drawable, final Animatable animatable) {

    }

    @Override
    public void onRelease(String id) {

    }

    @Override
    public void onSubmit(String id, Object outputParam) {

    }

    @Override
    public void onFinalImageSet(String id, Object imageInfo, Animatable anim) {
        // imageInfo is forwarded only when it is a Drawable; any other type arrives as null.
        setImageAnimated(id, imageInfo instanceof Drawable ? (Drawable) imageInfo : null, anim);
    }

    @Override
    public void onIntermediateImageFailed(String id, Throwable throwable) {

    }

    @Override
    public void onIntermediateImageSet(String id, Object outputParam) {
        setImage(id, outputParam instanceof Drawable ? (Drawable) outputParam : null);
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
        // The fallback drawable is loaded from the thumbnail's own resources, so no Context has to
        // be stored here.
        holder.thumbnail.setImageDrawable(holder.thumbnail.getResources().getDrawable(
                MediaChooserResources.IconDrawables.album_load_failed));
    }

}
