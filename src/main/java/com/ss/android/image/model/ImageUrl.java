package com.ss.android.image.model;

/**
 * One address an image can be fetched from.
 */
public class ImageUrl {

    public final String url;

    public ImageUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return url;
    }
}
