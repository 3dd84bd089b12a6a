// Stands in for the network library's multipart part (obfuscated name of TypedOutput); c() is the
// file name.
package com.bytedance.retrofit2.b;

import com.bytedance.retrofit2.mime.TypedOutput;

public interface g extends TypedOutput {
    String c();

    @Override
    default String fileName() {
        return c();
    }
}
