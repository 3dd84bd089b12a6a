/*
 * Hands out increasing int ids from a static counter, starting at 1 on the first call.
 */
package com.tt.appbrandhost;

public class IDCreator {
    static int id = 0;

    public static int create() {
        id++;
        return id;
    }
}
