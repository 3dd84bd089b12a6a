/*
 * Holds the source-only Choice annotation, which does not exist at runtime.
 */
package com.bytedance.ugc.medialib.tt;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Privacy {
    @Retention(RetentionPolicy.SOURCE)
    public @interface Choice {
    }
}
