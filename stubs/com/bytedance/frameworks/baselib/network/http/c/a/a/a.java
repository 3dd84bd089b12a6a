// Stands in for the network library's converter factory under its obfuscated name (ConverterFactory).
package com.bytedance.frameworks.baselib.network.http.c.a.a;

import com.bytedance.frameworks.baselib.network.http.retrofit.converter.factory.ConverterFactory;

public class a extends ConverterFactory {
    /** ConverterFactory.create (obfuscated form). */
    public static ConverterFactory a() {
        return create();
    }
}
