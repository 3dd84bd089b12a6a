// Stands in for the network library's converter factory (Converter.Factory): turns a response body
// into the type a service method returns.
package com.bytedance.retrofit2.e;

import java.lang.reflect.Type;

public abstract class a {
    public abstract Object convert(String body, Type type) throws Exception;
}
