package com.tt.appbrand;

/**
 * Returns true when it consumed the back press.
 */
public interface IBackPressedListener {
    boolean onBackPressed();
}
