package com.ss.android.image.drawee.controller;

import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * Hands out controller builders of the image pipeline.
 */
public class DraweeControllers {

    public static ControllerBuilder newControllerBuilder() {
        return new ControllerBuilder(Fresco.newDraweeControllerBuilder());
    }
}
