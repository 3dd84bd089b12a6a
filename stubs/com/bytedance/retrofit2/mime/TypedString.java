// Stands in for the network library's TypedString: a text part.
package com.bytedance.retrofit2.mime;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class TypedString implements TypedOutput {
    private final byte[] bytes;

    public TypedString(String text) {
        // Null text becomes empty here; the library's TypedString throws instead.
        bytes = (text == null ? "" : text).getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public String fileName() {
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
