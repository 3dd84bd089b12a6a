// Stands in for the network library's request-method parameter: the argument ("GET" or "POST") is the
// HTTP method of a service method that names neither @GET nor @POST.
package com.bytedance.retrofit2.http;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface HttpMethod {
}
