// Stands in for the network library's text body (TypedString).
package com.bytedance.retrofit2.b;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class h implements g {
    private final byte[] bytes;

    public h(String text) {
        bytes = (text == null ? "" : text).getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public String c() {
        return null;
    }

    @Override
    public String mimeType() {
        return "text/plain; charset=UTF-8";
    }

    @Override
    public long length() {
        return bytes.length;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        out.write(bytes);
    }
}
