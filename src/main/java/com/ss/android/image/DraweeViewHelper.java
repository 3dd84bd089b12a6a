package com.ss.android.image;

import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.ss.android.image.drawee.controller.DraweeControllers;

/**
 * Puts an image into a drawee view, decoded at the size the view shows it.
 */
public class DraweeViewHelper {

    /** Loads uri into view, resized to width x height when both are positive; the view's controller is reused. */
    public static void bindImage(SimpleDraweeView view, String uri, int width, int height) {
        if (view == null || TextUtils.isEmpty(uri)) {
            return;
        }
        ImageRequestBuilder request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(uri));
        if (width > 0 && height > 0) {
            request.setResizeOptions(new ResizeOptions(width, height));
        }
        view.setController(DraweeControllers.newControllerBuilder().setImageRequest(request.build())
                .setOldController(view.getController()).build());
    }
}
