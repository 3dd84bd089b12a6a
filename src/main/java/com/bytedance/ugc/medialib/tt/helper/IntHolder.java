/*
 * Wraps one mutable int so callers can share and update it by reference.
 */
package com.bytedance.ugc.medialib.tt.helper;

public class IntHolder {
    public int value;

    public IntHolder(int v) {
        this.value = v;
    }
}
