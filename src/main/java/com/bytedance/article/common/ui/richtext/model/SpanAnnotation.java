package com.bytedance.article.common.ui.richtext.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a list field of RichContent with the applier class that renders its items as spans;
 * SpanRenderer reads it at run time.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface SpanAnnotation {
    Class<?> applier();
}
