// Stands in for the network library's @QueryMap annotation: each entry of the map argument is sent as a query parameter.
package com.bytedance.retrofit2.http;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface QueryMap {
    /** Values are already URL-encoded (obfuscated form). */
    boolean a() default false;

    boolean encode() default false;

    boolean encoded() default false;
}
