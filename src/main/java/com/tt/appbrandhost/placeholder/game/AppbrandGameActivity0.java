/*
 * Declares an empty subclass that inherits all of AppbrandHostGameBase's behavior unchanged.
 */
package com.tt.appbrandhost.placeholder.game;

import com.tt.appbrandhost.AppbrandHostGameBase;

public class AppbrandGameActivity0 extends AppbrandHostGameBase {
}
