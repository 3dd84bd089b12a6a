/*
 * Holds the Choice annotation, whose source retention keeps it out of compiled classes and
 * runtime.
 */
package com.ss.android.publish.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Privacy {
    public Privacy() {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Choice {

    }
}
