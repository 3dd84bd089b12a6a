/*
 * Declares a menu item that has a key, a name and a click callback.
 */
package com.tt.appbrandhost.titlemenu;

public interface ITitleMenuItem {

    String getKey();

    String getName();

    void onItemClick();

}
