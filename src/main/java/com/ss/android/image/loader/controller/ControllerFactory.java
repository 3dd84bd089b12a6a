package com.ss.android.image.loader.controller;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;

/**
 * Makes the builders of image view controllers: a request to load, and the view's old controller
 * to reuse.
 */
public class ControllerFactory {
    public static PipelineDraweeControllerBuilder newBuilder() {
        return Fresco.newDraweeControllerBuilder();
    }
}
