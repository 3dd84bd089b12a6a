package com.bytedance.common.plugin.mop;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a proxy method whose call is passed on to the @MopImpl method of the same name in the
 * plugin (or host) package named here; MopAgentUtil reads it at run time.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface MopAgent {
    String packageName();

    TargetType targetType() default TargetType.Plugin;
}
