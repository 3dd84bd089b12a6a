package com.tt.appbrand.webbridge;

public class ComponentIDCreator {
    public static int i = 0;

    // Each call hands out the next id in sequence
    public static int create() {
        i++;
        // Incremented before returning, so the first id handed out is 1, never 0.
        return i;
    }
}
