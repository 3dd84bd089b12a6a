// Stands in for the network library's TypedString: a text part.
package com.bytedance.retrofit2.mime;

public class TypedString extends com.bytedance.retrofit2.b.h {
    public TypedString(String text) {
        super(text);
    }
}
