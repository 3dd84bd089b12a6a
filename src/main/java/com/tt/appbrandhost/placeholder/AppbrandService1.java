/*
 * Declares an empty subclass that inherits all of AppbrandHostService's behavior unchanged.
 */
package com.tt.appbrandhost.placeholder;

import com.tt.appbrandhost.AppbrandHostService;

public class AppbrandService1 extends AppbrandHostService {
}
