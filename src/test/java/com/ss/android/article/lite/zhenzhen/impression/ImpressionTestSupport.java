package com.ss.android.article.lite.zhenzhen.impression;

import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ss.android.account.AccountManager2;
import com.ss.android.account.model.LoginResponse;
import com.ss.android.article.lite.zhenzhen.util.UserInfoManager;

import java.util.ArrayList;
import java.util.List;

import server.ApiServer;
import server.Net;
import server.State;

/** Shared set-up of the impression tests: a clean server with a signed-in user, and view lookups. */
final class ImpressionTestSupport {
    private ImpressionTestSupport() {
    }

    /** A clean server and "me" signed in, on the server and in the app's account manager. */
    static State.User signedIn() {
        Net.start();
        State.User me = Net.signIn("13800000001", "小明");
        LoginResponse.UserData data = new LoginResponse.UserData();
        data.userId = me.uid;
        data.name = me.name();
        data.sessionKey = "s" + me.uid;
        AccountManager2.getInstance().onLoginResult(Message.obtain(null, 1001, data));
        UserInfoManager.getInstance().fetchUserInfo(true);
        Net.settle();
        return me;
    }

    /** What another user's phone sends: a form post to the server with that user's session. */
    static void postAs(State.User user, String path, String form) throws java.io.IOException {
        State st = ApiServer.get().state;
        State.User current = st.current;
        String token = st.signIn(user);
        st.current = current;
        java.net.HttpURLConnection c = (java.net.HttpURLConnection)
                new java.net.URL(ApiServer.get().baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Cookie", "sessionid=" + token);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(form.getBytes("UTF-8"));
        if (c.getResponseCode() != 200) {
            throw new java.io.IOException(path + " answered " + c.getResponseCode());
        }
        c.getInputStream().close();
    }

    /** Every text shown by the TextViews under root that are visible. */
    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    static boolean shows(View root, String text) {
        for (String t : texts(root)) {
            if (t.contains(text)) {
                return true;
            }
        }
        return false;
    }
}
