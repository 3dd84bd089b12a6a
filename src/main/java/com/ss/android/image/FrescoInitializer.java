package com.ss.android.image;

import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;

/**
 * Starts Fresco once per process, with the app's pipeline config when it has one.
 */
public class FrescoInitializer {

    public static synchronized void init(Context context, ImagePipelineConfig config) {
        if (Fresco.hasBeenInitialized()) {
            return;
        }
        if (config != null) {
            Fresco.initialize(context, config);
        } else {
            Fresco.initialize(context);
        }
    }
}
