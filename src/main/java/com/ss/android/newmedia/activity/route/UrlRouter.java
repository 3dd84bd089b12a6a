/*
 * Routes a url string to an activity. openUrl tries, in a fixed order, an in-app browser for urls
 * UrlUtils accepts as http, activities for the app's own scheme, any app that resolves a VIEW
 * intent, and finally a snssdk sdk action, and it stops at the first that reports success. The
 * browser path passes the uri through applyBrowserParams. That method first lets
 * appendBackButtonParams add the configured back button settings, then copies display options from
 * the query into intent extras. Each launch adds FLAG_ACTIVITY_NEW_TASK when the context is not an
 * Activity, because Android requires a new task to start an activity from other contexts.
 */
package com.ss.android.newmedia.activity.route;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.bytedance.article.common.utils.UrlUtils;
import com.bytedance.common.utility.StringUtils;
import com.ss.android.common.util.IntentUtils;
import com.ss.android.newmedia.BaseAppData;
import com.ss.android.newmedia.activity.browser.BrowserActivity;
import com.ss.android.newmedia.transition.UrlResolver;

public class UrlRouter {
   // In local test builds the configured back button settings are appended to the url.
   protected static Uri appendBackButtonParams(Uri uri) {
      Uri result = uri;
      BaseAppData appData = BaseAppData.getInstance2();
      if(appData.isLocalTest()) {
         Uri.Builder builder = uri.buildUpon();
         // Any code not listed in a switch appends nothing, so that setting is left as the url
         // gives it.
         switch (appData.backButtonColor) {
         case 1:
            builder.appendQueryParameter("back_button_color", "black");
            break;
         case 2:
            builder.appendQueryParameter("back_button_color", "white");
         }

         switch (appData.backButtonIcon) {
         case 1:
            builder.appendQueryParameter("back_button_icon", "back_arrow");
            break;
         case 2:
            builder.appendQueryParameter("back_button_icon", "down_arrow");
            break;
         case 3:
            builder.appendQueryParameter("back_button_icon", "close");
         }

         switch (appData.backButtonPosition) {
         case 1:
            builder.appendQueryParameter("back_button_position", "top_left");
            break;
         case 2:
            builder.appendQueryParameter("back_button_position", "top_right");
            break;
         case 3:
            builder.appendQueryParameter("back_button_position", "bottom_left");
            break;
         case 4:
            builder.appendQueryParameter("back_button_position", "bottom_right");
         }

         // Code 1 appends "1" and code 2 appends "0"; applyBrowserParams later reads "1" as true
         // and "0" as false for back_button_disable_history.
         switch (appData.disableHistory) {
         case 1:
            builder.appendQueryParameter("disableHistory", "1");
            break;
         case 2:
            builder.appendQueryParameter("disableHistory", "0");
            break;
         default:
            break;
         }

         // Appending keeps any parameter already in the url, and getQueryParameter returns the
         // first value. A setting written in the url itself therefore wins over the configured
         // one.
         result = builder.build();
      }

      return result;
   }

   // Copies the browser display options from the url query into intent extras.
   protected static void applyBrowserParams(Intent intent, Uri uri) {
      // With a null intent or uri nothing is copied and the intent is left unchanged.
      if(intent != null && uri != null) {
         Uri resolvedUri = appendBackButtonParams(uri);
         String backButtonColor = resolvedUri.getQueryParameter("back_button_color");
         String backButtonIcon = resolvedUri.getQueryParameter("back_button_icon");
         String backButtonPosition = resolvedUri.getQueryParameter("back_button_position");
         String disableHistory = resolvedUri.getQueryParameter("disableHistory");
         String hideBar = resolvedUri.getQueryParameter("hide_bar");
         String hideNavBar = resolvedUri.getQueryParameter("hide_nav_bar");
         String title = resolvedUri.getQueryParameter("title");
         if(!StringUtils.isEmpty(title)) {
            intent.putExtra("title", title);
         }

         String statusBarColor = resolvedUri.getQueryParameter("status_bar_color");
         String statusBarBackground = resolvedUri.getQueryParameter("status_bar_background");
         String hideStatusBar = resolvedUri.getQueryParameter("hide_status_bar");
         if(!StringUtils.isEmpty(backButtonColor)) {
            intent.putExtra("back_button_color", backButtonColor);
         }

         if(!StringUtils.isEmpty(backButtonIcon)) {
            intent.putExtra("back_button_icon", backButtonIcon);
         }

         if(!StringUtils.isEmpty(backButtonPosition)) {
            intent.putExtra("back_button_position", backButtonPosition);
         }

         if(!StringUtils.isEmpty(statusBarColor)) {
            intent.putExtra("status_bar_color", statusBarColor);
         }

         if(!StringUtils.isEmpty(statusBarBackground)) {
            intent.putExtra("status_bar_background", statusBarBackground);
         }

         boolean enabled;
         boolean hideNavBarEnabled;
         int value;
         // Each numeric flag is parsed as an integer. A non-number leaves value at 0 after the
         // stack trace is printed, so "yes" or "0" counts as off while "2" counts as on.
         if(!StringUtils.isEmpty(hideStatusBar)) {
            value = 0;

            try {
               value = Integer.parseInt(hideStatusBar);
            } catch (NumberFormatException e) {
               e.printStackTrace();
            }

            if(value > 0) {
               enabled = true;
            } else {
               enabled = false;
            }

            // hide_status_bar is only ever put as true; an off value adds no extra at all. The
            // flags below are put as false too.
            if(enabled) {
               intent.putExtra("hide_status_bar", true);
            }
         }

         if(!StringUtils.isEmpty(disableHistory)) {
            value = 0;

            try {
               value = Integer.parseInt(disableHistory);
            } catch (NumberFormatException e) {
               e.printStackTrace();
            }

            if(value > 0) {
               enabled = true;
            } else {
               enabled = false;
            }

            intent.putExtra("back_button_disable_history", enabled);
         }

         if(!StringUtils.isEmpty(hideBar)) {
            value = 0;

            try {
               value = Integer.parseInt(hideBar);
            } catch (NumberFormatException e) {
               e.printStackTrace();
            }

            if(value > 0) {
               enabled = true;
            } else {
               enabled = false;
            }

            intent.putExtra("key_hide_bar", enabled);
         }

         // hide_nav_bar writes the same key_hide_bar extra as hide_bar, after it. With
         // hide_bar=1&hide_nav_bar=0 the extra ends up false.
         if(!StringUtils.isEmpty(hideNavBar)) {
            value = 0;

            try {
               value = Integer.parseInt(hideNavBar);
            } catch (NumberFormatException e) {
               e.printStackTrace();
            }

            if(value > 0) {
               hideNavBarEnabled = true;
            } else {
               hideNavBarEnabled = false;
            }

            intent.putExtra("key_hide_bar", hideNavBarEnabled);
         }

         // The icon and position come from the uri after local test settings were appended.
         // Example: close with no position, or down_arrow at top_right, sets transition type 3;
         // close at bottom_left does not.
         if(("down_arrow".equals(backButtonIcon) || "close".equals(backButtonIcon)) && ("top_left".equals(backButtonPosition) || "top_right".equals(backButtonPosition) || StringUtils.isEmpty(backButtonPosition))) {
            intent.putExtra("activity_trans_type", 3);
         }

      }
   }

   // Tries each way of opening the url in turn and reports whether one of them handled it.
   public static boolean openUrl(Context context, String url, String logExtra, long adId, boolean forbidJump) {
      // A null context, an empty url, or any exception thrown while routing (including one from
      // startActivity) gives false. Once one step returns true the later steps are never tried, so
      // this order decides which handler wins for a url several could take.
      boolean handled;
      if(context == null) {
         handled = false;
      } else {
         try {
            if(!StringUtils.isEmpty(url)) {
               Uri uri = Uri.parse(url);
               // Each step returns false without launching when it does not apply, letting the
               // next step try.
               if(openBrowserActivity(context, url, uri, logExtra, adId, forbidJump)) {
                  return true;
               }

               if(openSchemeActivity(context, uri, logExtra, adId)) {
                  return true;
               }

               if(openExternalView(context, url, uri)) {
                  return true;
               }

               if(openSnssdkScheme(context, url, uri)) {
                  return true;
               }
            }
         } catch (Exception e) {
            e.printStackTrace();
         }

         handled = false;
      }

      return handled;
   }

   private static boolean openBrowserActivity(Context context, @NonNull String url, @NonNull Uri uri, String logExtra, long adId, boolean forbidJump) {
      boolean handled = false;
      // handled is set before the launch. If startActivity throws, the exception reaches openUrl's
      // catch and the overall result is false.
      if(UrlUtils.isHttpUrl(url)) {
         handled = true;
         Intent intent = new Intent(context, BrowserActivity.class);
         // Flags are OR-ed, so adding FLAG_ACTIVITY_NEW_TASK again below for a non-activity
         // context changes nothing.
         intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         intent.setData(uri);
         // The swipe mode, log extra, ad id and forbid-jump flag go in before applyBrowserParams,
         // which only adds display extras taken from the query.
         intent.putExtra("swipe_mode", 2);
         if(!StringUtils.isEmpty(logExtra)) {
            intent.putExtra("bundle_download_app_log_extra", logExtra);
         }

         intent.putExtra("ad_id", adId);
         intent.putExtra("bundle_forbid_jump", forbidJump);
         if(!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         }

         applyBrowserParams(intent, uri);
         context.startActivity(intent);
      }

      return handled;
   }

   private static boolean openExternalView(Context context, @NonNull String url, @NonNull Uri uri) {
      boolean handled = false;
      Intent intent = new Intent("android.intent.action.VIEW");
      intent.setData(uri);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      // The intent is started only when some activity resolves it. Starting an unresolvable intent
      // would throw ActivityNotFoundException, so an unknown scheme falls through to the snssdk
      // step instead.
      if(IntentUtils.isResolvable(context, intent)) {
         intent.putExtra("open_url", url);
         if(!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         }

         context.startActivity(intent);
         handled = true;
      }

      return handled;
   }

   private static boolean openSchemeActivity(Context context, @NonNull Uri uri, String logExtra, long adId) {
      // handled starts true, so for the app's own scheme the method reports true whether or not
      // any activity was started. For other schemes it takes webViewHandled, which is only set
      // inside the self-scheme branch and is therefore false.
      boolean handled = true;
      boolean webViewHandled = false;
      boolean isSelfScheme = UrlResolver.isSelfScheme(uri.getScheme());
      String host = uri.getHost();
      // For a webview host the built web view intent is started. The self-scheme block below then
      // also starts the browser activity class, so both launches happen.
      if(isSelfScheme && "webview".equals(host)) {
         Intent webViewIntent = UrlResolver.buildWebViewIntent(context, uri);
         // A null intent from buildWebViewIntent skips the launch, but webViewHandled is still
         // set.
         if(webViewIntent != null) {
            if(!StringUtils.isEmpty(logExtra)) {
               webViewIntent.putExtra("bundle_download_app_log_extra", logExtra);
            }

            webViewIntent.putExtra("swipe_mode", 2);
            if(!(context instanceof Activity)) {
               webViewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            context.startActivity(webViewIntent);
         }

         webViewHandled = true;
      }

      if(isSelfScheme) {
         Class activityClass = BaseAppData.getInstance2().getBrowserActivityClass();
         // A null activity class means nothing starts here, yet the method still returns true.
         if(activityClass != null) {
            Intent intent = new Intent(context, activityClass);
            intent.setData(uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // handled is still true at this point, so is_from_self is always put as true.
            intent.putExtra("is_from_self", handled);
            if(!StringUtils.isEmpty(logExtra)) {
               intent.putExtra("bundle_download_app_log_extra", logExtra);
            }

            intent.putExtra("ad_id", adId);
            if(!(context instanceof Activity)) {
               intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            context.startActivity(intent);
         }
      } else {
         handled = webViewHandled;
      }

      return handled;
   }

   // Hands snssdk schemes to the matching sdk action when some app handles it.
   private static boolean openSnssdkScheme(Context context, @NonNull String url, @NonNull Uri uri) {
      boolean handled = false;
      String scheme = uri.getScheme();
      // Example: scheme snssdk35 gives action com.ss.android.sdk.snssdk35, which is started with
      // the full url in open_url only when something resolves it.
      if(scheme.startsWith("snssdk")) {
         Intent intent = new Intent("com.ss.android.sdk." + scheme);
         if(IntentUtils.isResolvable(context, intent)) {
            handled = true;
            intent.putExtra("open_url", url);
            if(!(context instanceof Activity)) {
               intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            context.startActivity(intent);
         }
      }

      return handled;
   }
}
