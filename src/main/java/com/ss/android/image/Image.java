package com.ss.android.image;

import java.io.Serializable;

/**
 * One picture as the app passes it around: its address (url, or the uri it is known by on the
 * server), a local file address when it is on the device, its size and its kind.
 */
public class Image implements Serializable {

    public static final int TYPE_GIF = 2;

    public String url;
    public String uri;
    public String local_uri;
    public int width;
    public int height;
    public int type;

    public Image() {
    }

    public Image(String url, int type) {
        this.url = url;
        this.type = type;
        // a file or content address is the picture's local address too (uploads read local_uri)
        if (isLocal()) {
            this.local_uri = url;
        }
    }

    public boolean isGif() {
        return type == TYPE_GIF;
    }

    /** A long picture: over three times as tall as it is wide. */
    public boolean isLarge() {
        return width > 0 && height > 3 * width;
    }

    /** A wide picture: over three times as wide as it is tall. */
    public boolean isWidth() {
        return height > 0 && width > 3 * height;
    }

    /** Whether the picture is a file on the device. */
    public boolean isLocal() {
        return (local_uri != null && !local_uri.isEmpty())
                || (url != null && (url.startsWith("file://") || url.startsWith("content://")));
    }
}
