/*
 * Uses reflection on InputMethodManager to drop references it still keeps to views of a finishing
 * activity. fixLeak runs only while the class is enabled and the activity is finishing, and only
 * when the activity's input method service is the same object as the static sInstance. Before
 * Android M it clears mCurRootView and calls startGettingWindowFocus with null. On every version
 * it reports the decor window dismissed and clears the served-view fields, plus mLastSrvView on
 * EMUI. findActivityContext and isLeakingView decide whether a view belongs to the activity, and
 * any failure is only logged.
 */
package com.ss.android.newmedia.transition;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.bytedance.common.utility.Logger;
import com.ss.android.common.util.RomUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 尝试修复View被InputMethodManager持有的bug
 */
public class InputMethodLeakFixer {

  /**
   * Global switch read at the start of every fixLeak call; setEnabled changes it.
   */
  private static boolean enabled = true;

  /**
   * Unwraps ContextWrapper layers until an Activity or Application appears; a null view, a null
   * base context or a context that is not a wrapper gives null, which callers treat as not
   * belonging to the activity.
   */
  private static Context findActivityContext(final View view) {
    Context context = view != null ? view.getContext() : null;
    while (context != null) {
      if (context instanceof Activity || context instanceof Application) {
        return context;
      }
      if (context instanceof ContextWrapper) {
        context = ((ContextWrapper) context).getBaseContext();
      } else {
        Logger.d("InputMethodManagerUtil", "find non-ContextWrapper in view: " + context);
        context = null;
        break;
      }
    }
    return null;
  }

  public static void clearLeak(Activity activity) {
    // Passes true, so each served view is checked before it is cleared.
    fixLeak(activity, true);
  }

  public static void fixLeak(Activity activity, boolean checkView) {
    if (!enabled) {
      return;
    }

    // Only finishing activities are handled, so a live activity keeps its focused views.
    if (activity == null || !activity.isFinishing()) {
      return;
    }

    ActivityLeakWatcher.watch(activity);

    try {
      Object imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE);

      Field field = InputMethodManager.class.getDeclaredField("sInstance");
      field.setAccessible(true);
      Object obj_get = field.get(null);

      // Only the process-wide manager is patched; if this activity's service is another instance,
      // nothing is touched.
      if (imm != obj_get) {
        return;
      }

      final boolean isAfterM = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;

      if (!isAfterM) {
        field = InputMethodManager.class.getDeclaredField("mCurRootView");
        field.setAccessible(true);
        Object obj_get2 = field.get(imm);
        if (!(obj_get2 instanceof View)) {
          return;
        }
        // only clear the root view when it belongs to this activity
        Context editViewContext = findActivityContext((View) obj_get2);
        // A null context also fails this test, so a root view whose owner cannot be found is left
        // as is.
        if (editViewContext != activity && !(editViewContext instanceof Application)) {
          return;
        }

        field.set(imm, null);
      }

      IBinder windowToken = activity.getWindow().getDecorView().getWindowToken();

      Method method = null;
      if (windowToken != null) {
        // Runs only when the decor view has a window token to report.
        method = InputMethodManager.class.getDeclaredMethod("windowDismissed", IBinder.class);
        method.setAccessible(true);
        method.invoke(imm, windowToken);
      }

      if (!isAfterM) {
        method = InputMethodManager.class.getDeclaredMethod("startGettingWindowFocus", View.class);
        method.setAccessible(true);
        method.invoke(imm, (View) null);
      }

      field = InputMethodManager.class.getDeclaredField("mServedView");
      field.setAccessible(true);
      // mServedView and mNextServedView are looked up without a local catch, so a missing field
      // ends the method in the outer catch; mLastSrvView below catches its own
      // NoSuchFieldException.
      clearField(field, imm, activity, checkView);

      field = InputMethodManager.class.getDeclaredField("mNextServedView");
      field.setAccessible(true);
      clearField(field, imm, activity, checkView);

      if (RomUtils.isEmui()) {
        try {
          field = InputMethodManager.class.getDeclaredField("mLastSrvView");
          field.setAccessible(true);
          clearField(field, imm, activity, checkView);
        } catch (NoSuchFieldException e) {
          // ignore
        }
      }
      Logger.v("InputMethodManagerUtil", "fix memeory leak done " + activity);
    } catch (Throwable t) {
      Logger.v("InputMethodManagerUtil", "fix memory leak exception: " + t);
    }
  }

  private static void clearField(Field field, Object target, Activity activity, boolean checkView)
      throws Throwable {
    // With checkView false the field is nulled whatever it holds; with true, only when
    // isLeakingView accepts its current value.
    if (checkView) {
      Object mServedView = field.get(target);
      if (isLeakingView(mServedView, activity)) {
        field.set(target, null);
      }
    } else {
      field.set(target, null);
    }
  }

  public static void setEnabled(boolean enabled) {
    InputMethodLeakFixer.enabled = enabled;
  }

  private static boolean isLeakingView(Object view, Activity activity) {
    if (view instanceof View && activity != null) {
      Context viewContext = findActivityContext((View) view);
      // Views that resolve to an Application also count as leaking, which matches the mCurRootView
      // check in fixLeak.
      if (viewContext == activity || viewContext instanceof Application) {
        return true;
      }
    }
    return false;
  }
}
