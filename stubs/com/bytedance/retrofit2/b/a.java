// Stands in for the network library's form body (FormUrlEncodedTypedOutput): a(name, value) adds a field.
package com.bytedance.retrofit2.b;

import com.bytedance.retrofit2.mime.TypedOutput;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class a implements TypedOutput {
    private final StringBuilder content = new StringBuilder();

    public void a(String name, String value) {
        try {
            if (content.length() > 0) {
                content.append('&');
            }
            // A null value becomes empty here, while the library's form output throws
            // NullPointerException on a null name or value.
            content.append(URLEncoder.encode(name, "UTF-8")).append('=')
                    .append(URLEncoder.encode(value == null ? "" : value, "UTF-8"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String fileName() {
        return null;
    }

    @Override
    public String mimeType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    @Override
    public long length() {
        return content.toString().getBytes(StandardCharsets.UTF_8).length;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        out.write(content.toString().getBytes(StandardCharsets.UTF_8));
    }
}
