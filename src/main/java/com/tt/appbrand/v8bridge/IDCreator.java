/*
 * Returns increasing ids from one shared static counter, starting at 1.
 */
package com.tt.appbrand.v8bridge;

public class IDCreator {
    static int id = 0;

    public static int create() {
        return ++id;
    }
}
