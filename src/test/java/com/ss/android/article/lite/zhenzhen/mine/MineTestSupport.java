package com.ss.android.article.lite.zhenzhen.mine;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import server.Net;
import server.State;

/** Test helpers of the mine screens. */
final class MineTestSupport {
    private MineTestSupport() {
    }

    /** A clean server and a user signed in, on the server and in the app, with the app's user info loaded. */
    static State.User signedIn(String phone, String name) {
        return Net.signInApp(phone, name);
    }

    /** The shown view under v whose text is the given one, or null. */
    static View findText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
