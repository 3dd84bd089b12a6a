// Stands in for the network library's @POST annotation: an HTTP POST to the relative path given (or to the @Url argument).
package com.bytedance.retrofit2.http;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface POST {
    String value() default "";

    /** The same as value (the obfuscated form). */
    String a() default "";
}
