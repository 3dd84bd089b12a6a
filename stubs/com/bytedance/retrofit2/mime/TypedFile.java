// Stands in for the network library's TypedFile: a file part.
package com.bytedance.retrofit2.mime;

import java.io.File;

public class TypedFile extends com.bytedance.retrofit2.b.e {
    public TypedFile(String mimeType, File file) {
        super(mimeType, file);
    }
}
