/*
 * Plain holder for an input's id, its text value and cursor position.
 */
package com.tt.appbrand.component.nativeview;

public class InputBean {
    public int inputId;
    public String value;
    public int cursor;
}
