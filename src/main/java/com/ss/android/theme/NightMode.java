/*
 * Holds the night-theme flag. isNightMode() loads it lazily from a private preferences file and
 * caches it in a static field. setNightMode() updates the cache, persists it with apply(), then
 * dispatches CHANGED_EVENT with the new value. The dialog factories choose the device-default dark
 * or light theme from the flag.
 */
package com.ss.android.theme;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.ss.android.common.app.AppContextHolder;
import com.ss.android.common.callback.EventDispatcher;
import com.ss.android.common.callback.center.CallbackType;
import com.ss.android.common.dialog.AlertDialogs;

/**
 * Whether the app shows its night theme. The choice is kept in preferences; changing it tells the
 * callbacks registered for {@link #CHANGED_EVENT} with the new value. Dialogs built here take the
 * current theme.
 */
public class NightMode {

    public static final CallbackType CHANGED_EVENT = new CallbackType("TYPE_NIGHT_MODE_CHANGED");
    /**
     * An alias that refers to the same object as CHANGED_EVENT, so callbacks registered under
     * either name get the same dispatches.
     */
    public static final CallbackType nightModeEvent = CHANGED_EVENT;

    private static final String PREFS = "night_mode";
    private static final String KEY = "is_night_mode";
    /**
     * Null until the flag is first read or set.
     */
    private static Boolean nightMode;
    /**
     * MULTIPLY scales each colour channel by 0xB2, which is 178/255, about 0.70, and so darkens
     * images; the alpha stays unchanged.
     */
    private static final android.graphics.PorterDuffColorFilter NIGHT_FILTER =
            new android.graphics.PorterDuffColorFilter(0xFFB2B2B2, android.graphics.PorterDuff.Mode.MULTIPLY);

    /** The filter that dims images at night. */
    public static android.graphics.PorterDuffColorFilter getNightColorFilter() {
        return NIGHT_FILTER;
    }

    public static synchronized boolean isNightMode() {
        if (nightMode == null) {
            SharedPreferences prefs = prefs();
            if (prefs == null) {
                // With no context available, answers false without caching, so a later call tries
                // to read the preference again.
                return false;
            }
            nightMode = prefs.getBoolean(KEY, false);
        }
        return nightMode;
    }

    public static void setNightMode(boolean night) {
        synchronized (NightMode.class) {
            // Returns early on an unchanged value so listeners are not told twice. If nothing has
            // been loaded yet, it writes and dispatches even when the stored value is the same.
            if (nightMode != null && nightMode == night) {
                return;
            }
            nightMode = night;
            SharedPreferences prefs = prefs();
            if (prefs != null) {
                prefs.edit().putBoolean(KEY, night).apply();
            }
        }
        // Dispatched outside the lock, so callbacks run without the NightMode class monitor held.
        EventDispatcher.dispatch(CHANGED_EVENT, night);
    }

    private static SharedPreferences prefs() {
        Context context = AppContextHolder.getContext();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static int theme() {
        return isNightMode() ? AlertDialog.THEME_DEVICE_DEFAULT_DARK : AlertDialog.THEME_DEVICE_DEFAULT_LIGHT;
    }

    public static AlertDialogs.DialogBuilder createDialogBuilder(Context context) {
        return new AlertDialogs.DialogBuilder(context, theme());
    }

    /**
     * createDialog, newDialogBuilder and createThemedDialogBuilder are all alternate names for
     * createDialogBuilder.
     */
    public static AlertDialogs.DialogBuilder createDialog(Context context) {
        return createDialogBuilder(context);
    }

    public static AlertDialogs.DialogBuilder newDialogBuilder(Context context) {
        return createDialogBuilder(context);
    }

    public static AlertDialogs.DialogBuilder createThemedDialogBuilder(Context context) {
        return createDialogBuilder(context);
    }

    public static ProgressDialog createProgressDialog(Context context) {
        return new ProgressDialog(context, theme());
    }
}
