package com.ss.android.article.base.feature.subscribe.model;

/**
 * How an avatar is drawn: its size, the radius of its round corners and its border width, in pixels.
 */
public class ImageSizeSpec {
    public final int size;
    public final int cornerRadius;
    public final int borderWidth;

    public ImageSizeSpec(int size, int cornerRadius, int borderWidth) {
        this.size = size;
        this.cornerRadius = cornerRadius;
        this.borderWidth = borderWidth;
    }
}
