/*
 * Wraps one pipeline controller builder so callers can set only a listener and a picture URI. Each
 * setter passes its value straight to the wrapped builder and returns this for chaining, and
 * build() asks the wrapped builder for the finished controller.
 */
package com.ss.android.image.loader.drawee;

import android.net.Uri;

import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;

/**
 * Builds a drawee's controller: the picture's address and who hears of its loading.
 */
public class ImageControllerBuilder {
    private final PipelineDraweeControllerBuilder builder;

    /**
     * Package-private, so callers get one through DraweeControllers.newBuilder().
     */
    ImageControllerBuilder(PipelineDraweeControllerBuilder builder) {
        this.builder = builder;
    }

    @SuppressWarnings("unchecked")
    public ImageControllerBuilder setControllerListener(ControllerListener listener) {
        builder.setControllerListener(listener);
        return this;
    }

    public ImageControllerBuilder setUri(Uri uri) {
        builder.setUri(uri);
        return this;
    }

    public DraweeController build() {
        return builder.build();
    }
}
