/*
 * Static entry points for opening a mini app or the app list, both delegated to an AppbrandOpener
 * implementation looked up by class name. inject creates it by reflection on first use. If the
 * class is missing or cannot be instantiated, calls are silently skipped and the lookup is tried
 * again on the next call.
 */
package com.tt.appbrandhost;

import android.content.Context;
import android.os.Bundle;

public class AppbrandOpenTool {
  private static final String TAG = "AppbrandOpenTool";
  private static final String APPBRAND_OPEN_IMPL = "com.tt.appbrand.AppbrandOpenImpl";
  /**
   * Cached after the first successful inject and null until then.
   */
  private static AppbrandOpener sAppbrandOpener;

  public interface AppbrandOpener {
    void openAppbrand(Context context, AppInfo apInfo, boolean autoDownloadApp,
        AppbrandOpenListener listener);

    void openAppbrandList(Context context, Bundle bundle);
  }

  public interface AppbrandOpenListener {
    /**
     * app 打开结果
     *
     * @param result true 打开成功；false 打开失败
     */
    void onAppbrandOpen(boolean result);

    /**
     * @param appInfo 下载appInfo内的app
     * @return 返回下载结果
     */
    boolean downloadApp(AppInfo appInfo);
  }

  static void inject() {
    if (sAppbrandOpener == null) {
      try {
        // Class.forName throws instead of returning null, so a missing class ends up in the catch
        // block.
        Class c = Class.forName(APPBRAND_OPEN_IMPL);
        if (c != null) {
          // Class.newInstance needs an accessible no-argument constructor on the implementation.
          sAppbrandOpener = (AppbrandOpener) c.newInstance();
        }
      } catch (Exception e) {

      }
    }
  }

  /**
   * 打开对应AppInfo的小程序
   */
  public static void openAppbrand(Context context, AppInfo apInfo, boolean autoDownloadApp,
      AppbrandOpenListener listener) {
    inject();

    if (sAppbrandOpener != null) {
      // The listener is passed through unchanged; whether it is called, and when, is up to the
      // opener.
      sAppbrandOpener.openAppbrand(context, apInfo, autoDownloadApp, listener);
    }
  }

  /**
   * 打开AppList
   */
  public static void openAppbrandList(Context context, Bundle bundle) {
    inject();

    if (sAppbrandOpener != null) {
      sAppbrandOpener.openAppbrandList(context, bundle);
    }
  }
}
