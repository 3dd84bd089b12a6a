package com.ss.android.videoupload.upload;

import com.bytedance.retrofit2.b.d;

/**
 * Keeps a file name next to the content and returns it from fileName().
 */
public class NamedByteBody extends d {
    private final String fileName;

    public NamedByteBody(String contentType, byte[] content, String fileName) {
        super(contentType, content);
        this.fileName = fileName;
    }

    @Override
    public String fileName() {
        return this.fileName;
    }
}
