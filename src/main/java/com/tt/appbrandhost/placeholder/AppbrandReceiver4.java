/*
 * Declares an empty subclass that inherits all of AppbrandHostReceiver's behavior unchanged.
 */
package com.tt.appbrandhost.placeholder;

import com.tt.appbrandhost.AppbrandHostReceiver;

public class AppbrandReceiver4 extends AppbrandHostReceiver {
}
