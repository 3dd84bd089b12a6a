/*
 * Contract for an input view exposing focus, text, cursor, and value setting.
 */
package com.tt.appbrand.component.nativeview;

public interface InputComponent {

    boolean hasFocus();

    String getValue();

    int getCursor();

    void setValue(String value);
}
