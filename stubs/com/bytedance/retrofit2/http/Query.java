// Stands in for the network library's @Query annotation: the argument is sent as a query parameter.
package com.bytedance.retrofit2.http;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface Query {
    String value() default "";

    /** The same as value (the obfuscated form). */
    String a() default "";
}
