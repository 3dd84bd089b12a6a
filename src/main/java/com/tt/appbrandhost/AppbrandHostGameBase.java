/*
 * Same host activity as AppbrandHostBase, except that createRealActivity loads a different
 * implementation class, constructed with this activity as its FragmentActivity argument.
 */
package com.tt.appbrandhost;

import android.support.v4.app.FragmentActivity;

public class AppbrandHostGameBase extends AppbrandHostBase {
  private static final String ACTIVITY_IMPLE = "com.tt.littlegame.TTAppbrandGameUI";

  @Override protected void createRealActivity() throws Exception {
    mActivityProxy = (IActivityProxy) Class.forName(ACTIVITY_IMPLE).getDeclaredConstructor
        (FragmentActivity.class).
        newInstance
            (this);

  }

}
