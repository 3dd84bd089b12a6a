package com.ss.android.im;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ss.android.chat.sdk.im.IMManager;

import java.util.function.BooleanSupplier;

import com.ss.android.common.applog.AppLog;

import org.robolectric.RuntimeEnvironment;

import server.Net;
import server.State;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** For the chat tests: waits on the IM client's own state, and finds and types into views. */
public final class ImTestSupport {
    private ImTestSupport() {
    }

    /**
     * Runs the main looper until the condition holds (the IM's HTTP answers arrive on okhttp
     * threads, user lookups on background threads), at most 20 s.
     */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        assertTrue(what, condition.getAsBoolean());
    }

    /**
     * A user signed in, and the device ids that the app's start (onAppStart) makes, which the IM
     * login needs. The IM client lives as long as the JVM: one still online from an earlier test is
     * signed out first (as the app's logout does), so each test starts as a new process would.
     */
    public static State.User signIn(String phone, String name) {
        State.User me = Net.signInApp(phone, name);
        AppLog.init(RuntimeEnvironment.application);
        if (IMManager.getInstance().isIMOnline()) {
            IMDepend.inst().imLogoutNotify();
            waitFor("IM offline", () -> !IMManager.getInstance().isIMOnline());
        }
        return me;
    }

    /** A chat screen logs the IM in on opening (ImLoginHelper.syncImAndWs); this waits for it. */
    public static void waitForImOnline() {
        waitFor("IM online", () -> IMManager.getInstance().isIMOnline());
    }

    /** Types the text into the chat's input bar and presses send. */
    public static void send(View screen, String text) {
        ((EditText) screen.findViewById(R.id.edit_message)).setText(text);
        screen.findViewById(R.id.btn_send_message).performClick();
    }

    /** The first TextView under the view that shows exactly this text, or null. */
    public static TextView findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = findText(g.getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** The first shown view with this id under the view, or null. */
    public static View findShown(View v, int id) {
        if (v.getId() == id && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findShown(((ViewGroup) v).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
