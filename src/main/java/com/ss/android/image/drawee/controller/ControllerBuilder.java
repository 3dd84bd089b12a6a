/*
 * Wraps Fresco's pipeline controller builder in chainable setters that forward each value and
 * return this, so callers never touch the Fresco type directly. The constructor is
 * package-private, so builders are created inside this package, as DraweeControllers does.
 */
package com.ss.android.image.drawee.controller;

import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.request.ImageRequest;

/**
 * Builds the controller of a drawee: the request to load, whether animations play, and the old
 * controller to reuse.
 */
public class ControllerBuilder {
    private final PipelineDraweeControllerBuilder builder;

    ControllerBuilder(PipelineDraweeControllerBuilder builder) {
        this.builder = builder;
    }

    public ControllerBuilder setAutoPlayAnimations(boolean autoPlay) {
        builder.setAutoPlayAnimations(autoPlay);
        return this;
    }

    public ControllerBuilder setImageRequest(ImageRequest request) {
        builder.setImageRequest(request);
        return this;
    }

    public ControllerBuilder setOldController(DraweeController oldController) {
        // Passing the view's current controller lets Fresco reuse it instead of building a new one
        // on every bind.
        builder.setOldController(oldController);
        return this;
    }

    public ControllerBuilder setControllerListener(ControllerListener<? super com.facebook.imagepipeline.image.ImageInfo> listener) {
        builder.setControllerListener(listener);
        return this;
    }

    public DraweeController build() {
        return builder.build();
    }
}
