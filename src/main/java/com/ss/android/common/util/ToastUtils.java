/*
 * Shows short or long toasts from text, string resources or icons, and every overload funnels into
 * show(). show drops null contexts and empty text, then builds and shows the toast on the main
 * thread. It runs at once when already there and otherwise posts through one lazily made Handler
 * on the main looper.
 */
package com.ss.android.common.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Toasts with a text, or with a text under an icon; safe to call from any thread (they are shown on
 * the main thread). Empty texts show nothing.
 */
public class ToastUtils {

    private static Handler mainHandler;

    static void show(Context context, final CharSequence text, final Drawable icon, final int duration) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        // The application context is used when there is one, so a posted toast does not keep an
        // activity alive.
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Runnable task = new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(app, text, duration);
                // With an icon, the default look is replaced by a TextView that shows the icon
                // above the text, centred on screen.
                if (icon != null) {
                    TextView view = new TextView(app);
                    view.setText(text);
                    view.setGravity(Gravity.CENTER);
                    view.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
                    toast.setView(view);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                }
                toast.show();
            }
        };
        // On the main thread the toast is shown synchronously; from any other thread it is queued
        // and shown later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
            return;
        }
        // The class lock means only one Handler is made when several threads toast at once.
        synchronized (ToastUtils.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(task);
    }

    private static CharSequence text(Context context, int res) {
        // A resource id of 0 gives null text, which show treats as empty and ignores.
        return context == null || res == 0 ? null : context.getText(res);
    }

    private static Drawable icon(Context context, int res) {
        // An icon id of 0 gives no icon, so the toast uses the plain style instead of failing.
        return context == null || res == 0 ? null : context.getResources().getDrawable(res);
    }

    public static void showToastText(Context context, CharSequence text) {
        show(context, text, null, Toast.LENGTH_SHORT);
    }

    public static void showLongToastText(Context context, CharSequence text) {
        show(context, text, null, Toast.LENGTH_LONG);
    }

    public static void showToastRes(Context context, int textRes) {
        show(context, text(context, textRes), null, Toast.LENGTH_SHORT);
    }

    public static void showLongToastRes(Context context, int textRes) {
        show(context, text(context, textRes), null, Toast.LENGTH_LONG);
    }

    public static void showToast(Context context, CharSequence text) {
        showToastText(context, text);
    }

    /**
     * An int here is read as a string resource id, not as text to print. The CharSequence overload
     * shows text as given.
     */
    public static void showToast(Context context, int textRes) {
        showToastRes(context, textRes);
    }

    public static void showToast(Context context, int textRes, int iconRes) {
        showToastResWithIcon(context, textRes, iconRes);
    }

    public static void showLongToast(Context context, int textRes) {
        showLongToastRes(context, textRes);
    }

    public static void showLongToast(Context context, CharSequence text) {
        showLongToastText(context, text);
    }

    public static void showToastResWithIcon(Context context, int textRes, int iconRes) {
        show(context, text(context, textRes), icon(context, iconRes), Toast.LENGTH_SHORT);
    }

    public static void showToastWithIcon(Context context, CharSequence text, Drawable icon) {
        show(context, text, icon, Toast.LENGTH_SHORT);
    }

    public static void showToastWithIcon(Context context, CharSequence text, int iconRes) {
        show(context, text, icon(context, iconRes), Toast.LENGTH_SHORT);
    }

    public static void showToastWithIcon(Context context, int textRes, int iconRes) {
        showToastResWithIcon(context, textRes, iconRes);
    }
}
