package com.ss.android.image.loader.drawee;

import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * Hands out builders of drawee controllers on the image pipeline.
 */
public class DraweeControllers {

    public static ImageControllerBuilder newBuilder() {
        return new ImageControllerBuilder(Fresco.newDraweeControllerBuilder());
    }
}
