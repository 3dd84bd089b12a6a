// Stands in for the network library's TypedOutput: a part of a multipart body.
package com.bytedance.retrofit2.mime;

import java.io.IOException;
import java.io.OutputStream;

public interface TypedOutput {
    /** The file name sent with the part, or null for a plain field. */
    String fileName();

    String mimeType();

    long length();

    void writeTo(OutputStream out) throws IOException;
}
