/*
 * Adds nothing to AppbrandHostBase, so it behaves exactly as that base class does.
 */
package com.tt.appbrandhost.placeholder;

import com.tt.appbrandhost.AppbrandHostBase;

public class AppbrandTabActivity0 extends AppbrandHostBase {
}
