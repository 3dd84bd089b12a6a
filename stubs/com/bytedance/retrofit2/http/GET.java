// Stands in for the network library's @GET annotation: an HTTP GET to the relative path given.
package com.bytedance.retrofit2.http;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface GET {
    String value() default "";

    /** The same as value (the obfuscated form). */
    String a() default "";
}
