/*
 * Host activity that loads its real implementation by class name through reflection and forwards
 * each lifecycle callback to it through IActivityProxy. onCreate adds the activity to
 * ActivityContainer before building the proxy, and onDestroy removes it after the proxy's
 * onDestroy. If loading fails the proxy stays null, and callbacks fall back to plain activity
 * behavior, except back presses, which are then ignored.
 */
package com.tt.appbrandhost;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public class AppbrandHostBase extends FragmentActivity {
  private static final String ACTIVITY_IMPLE = "com.tt.appbrand.TTAppbrandTabUI";

  /**
   * Null until createRealActivity succeeds in onCreate, which is why every forwarder checks it
   * first.
   */
  protected IActivityProxy mActivityProxy;

  /**
   * The loaded class needs a constructor taking FragmentActivity, which receives this activity. Subclasses
   * override this to load another class.
   */
  protected void createRealActivity() throws Exception {
    mActivityProxy = (IActivityProxy) Class.forName(ACTIVITY_IMPLE).getDeclaredConstructor(FragmentActivity.class)
        .
            newInstance
            (this);
  }

  @Override
  public void finish() {
    super.finish();
    // Zero resource ids turn off the exit transition animation.
    overridePendingTransition(0, 0);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // The proxy returns true when it consumed the result; otherwise, or when there is no proxy,
    // the superclass handles it.
    if (mActivityProxy == null || !mActivityProxy.onActivityResult(requestCode, resultCode, data)) {
      super.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public void onBackPressed() {
    if (mActivityProxy != null) {
      mActivityProxy.onBackPressed();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registered before the proxy is built, so the service's finishActivity command can still
    // reach this activity if loading fails.
    ActivityContainer.getInst().addActivity(this);
    try {
      createRealActivity();
    } catch (Exception e) {
      // Any reflection failure, such as a missing class or no matching constructor, leaves the
      // proxy null.
      mActivityProxy = null;
    }

    if (mActivityProxy != null) {
      mActivityProxy.onCreate(savedInstanceState);
    }

  }

  @Override
  protected void onDestroy() {
    super.onDestroy();

    if (mActivityProxy != null) {
      mActivityProxy.onDestroy();
    }
    ActivityContainer.getInst().removeActivity(this);
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    if (mActivityProxy != null) {
      mActivityProxy.onNewIntent(intent);
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    if (mActivityProxy != null) {
      mActivityProxy.onPause();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    if (mActivityProxy != null) {
      mActivityProxy.onResume();
    }
  }

  @Override
  protected void onStart() {
    super.onStart();

    if (mActivityProxy != null) {
      mActivityProxy.onStart();
    }

  }

  @Override
  protected void onStop() {
    super.onStop();

    if (mActivityProxy != null) {
      mActivityProxy.onStop();
    }
  }
}
