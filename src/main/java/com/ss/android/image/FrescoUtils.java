package com.ss.android.image;

import android.net.Uri;

import com.facebook.imagepipeline.request.ImageRequest;

/**
 * Image pipeline requests for the app's images.
 */
public class FrescoUtils {

    /** The request of the image: its file on the device when it has one, else its URL. */
    public static ImageRequest createImageRequest(Image image) {
        if (image == null) {
            return null;
        }
        String source = image.local_uri != null && !image.local_uri.isEmpty() ? image.local_uri : image.url;
        if (source == null) {
            return null;
        }
        Uri uri = source.startsWith("/") ? Uri.fromFile(new java.io.File(source)) : Uri.parse(source);
        return ImageRequest.fromUri(uri);
    }
}
