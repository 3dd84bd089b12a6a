/*
 * Full-screen host that adds a PreviewFragment, built from the launching intent's extras, and
 * fades in a translucent black backdrop. The fragment ends the screen through finishWithResult,
 * which hands the chosen paths back to the caller. The back key goes to the fragment so the
 * selection is returned.
 */
package com.ss.android.mediachooser.image;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.bytedance.common.utility.StringUtils;
import com.ss.android.mediachooser.MediaChooserHost;
import com.ss.android.mediachooser.MediaChooserResources;
import com.ss.android.newmedia.activity.BaseSwipeActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class ImagePreviewActivity extends BaseSwipeActivity implements MediaChooserHost {

  private PreviewFragment previewFragment;
  RelativeLayout rootLayout;
  View fragmentContainer;

  @Override
  public JSONObject getExtraJson() {
    // Parses the gd_ext_json intent string. A missing or empty string gives an empty object;
    // malformed JSON is caught and null is returned.
    String extra = getIntent().getStringExtra("gd_ext_json");
    JSONObject json = null;
    try {
      if (StringUtils.isEmpty(extra)) {
        json = new JSONObject();
      } else {
        json = new JSONObject(extra);
      }
    } catch (JSONException e) {
    }
    return json;
  }

  public void finishWithResult(int resultCode, Intent data) {
    mActivityAnimType = 1;
    setResult(resultCode, data);
    finish();
  }

  public void animateBackground(boolean on, boolean viaGesture) {
    // Animates 0 to 1 over 150 ms; the listener turns each value into the backdrop alpha,
    // reversing it when fading out.
    ValueAnimator va = ValueAnimator.ofFloat(0, 1);
    PreviewAnimationListener listener = new PreviewAnimationListener(this, on, viaGesture);
    va.addUpdateListener(listener);
    va.setDuration(150);
    va.start();
  }

  @Override
  public void onBackPressed() {
    // super is not called, so with no fragment the back press does nothing.
    if (previewFragment != null) {
      previewFragment.returnSelectedImages();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Keeps the screen on and hides the status bar before the base activity and content view are
    // set up.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    mActivityAnimType = 1;
    super.onCreate(savedInstanceState);
    setContentView(MediaChooserResources.LayoutIds.activityImagePreview);
    rootLayout = (RelativeLayout) findViewById(MediaChooserResources.IdRes.rootLayout);

    fragmentContainer = findViewById(MediaChooserResources.IdRes.fragmentContainer);
    final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    previewFragment = new PreviewFragment();
    // The fragment reads every setting from the activity's intent extras, passed as its arguments.
    previewFragment.setArguments(getIntent().getExtras());
    transaction.add(MediaChooserResources.IdRes.fragmentContainer, previewFragment);
    transaction.commit();

    // Fades the backdrop in from transparent on launch, driven by the animator rather than by a
    // drag.
    animateBackground(true, false);
  }
}
