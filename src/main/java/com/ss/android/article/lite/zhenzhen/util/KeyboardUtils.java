/*
 * Hides and shows the soft keyboard and estimates its height. getKeyboardHeight measures once,
 * subtracting the navigation bar height from getNavigationBarHeight. It stores the result in
 * SharedPreferences, and later calls return that stored value without measuring again.
 */
package com.ss.android.article.lite.zhenzhen.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

  public static void hideKeyboard(Activity activity) {
    try {
      InputMethodManager imm = (InputMethodManager) activity
          .getSystemService(Context.INPUT_METHOD_SERVICE);
      if (imm != null) {
        // The decor view's token targets the whole window, so no focused view is needed; flag 0
        // adds no extra hide conditions.
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(),
            0);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static void showKeyboard(View view) {
    try {
      // The keyboard is requested only if the view actually takes focus; otherwise nothing
      // happens.
      if (view.requestFocus()) {
        InputMethodManager imm = (InputMethodManager) view.getContext()
            .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static int getKeyboardHeight(Activity activity) {
    SharedPreferences sp = activity
        .getSharedPreferences("biu@keyboard_sp", Context.MODE_PRIVATE);
    // -1 means not yet measured; any other stored value is returned unchanged.
    int keyboardHeight = sp.getInt("biu@keyboard_height", -1);
    if (keyboardHeight == -1) {
      Rect rect = new Rect();
      activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
      // The gap between the decor view's height and the visible frame's bottom is the covered
      // area. The result is the keyboard height only if the keyboard is open on this first call,
      // because whatever is measured gets stored. For example, decor 2000, visible bottom 1200 and
      // navigation bar 100 give 700.
      int screenHeight = activity.getWindow().getDecorView().getHeight() - rect.bottom;

      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
        screenHeight -= getNavigationBarHeight(activity);
      }
      keyboardHeight = screenHeight;

      SharedPreferences.Editor editor = activity
          .getSharedPreferences("biu@keyboard_sp", Context.MODE_PRIVATE).edit();
      editor.putInt("biu@keyboard_height", keyboardHeight);
      editor.commit();
    }
    return keyboardHeight;
  }

  @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
  public static int getNavigationBarHeight(Activity activity) {
    DisplayMetrics metrics = new DisplayMetrics();
    activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
    int usableHeight = metrics.heightPixels;
    // getMetrics leaves out system decoration, while getRealMetrics (API 17 and up) gives the full
    // display; for example, 2340 real minus 2200 usable gives 140.
    activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
    int realHeight = metrics.heightPixels;
    return realHeight - usableHeight;
  }
}
