/*
 * Contract for native views created and updated from string parameters.
 */
package com.tt.appbrand.component.nativeview;

public interface NativeComponent {
    void addView(String parmaString);

    void update(String parmaString);
}
