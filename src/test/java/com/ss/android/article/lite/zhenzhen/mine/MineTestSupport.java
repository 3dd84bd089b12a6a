package com.ss.android.article.lite.zhenzhen.mine;

import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ss.android.account.AccountManager2;
import com.ss.android.account.model.LoginResponse;
import com.ss.android.article.lite.zhenzhen.util.UserInfoManager;

import server.Net;
import server.State;

/** Test helpers of the mine screens. */
final class MineTestSupport {
    private MineTestSupport() {
    }

    /** A clean server and a user signed in, on the server and in the app, with the app's user info loaded. */
    static State.User signedIn(String phone, String name) {
        Net.start();
        State.User me = Net.signIn(phone, name);
        LoginResponse.UserData data = new LoginResponse.UserData();
        data.userId = me.uid;
        data.name = me.name();
        data.sessionKey = "s" + me.uid;
        AccountManager2.getInstance().onLoginResult(Message.obtain(null, 1001, data));
        UserInfoManager.getInstance().fetchUserInfo(true);
        Net.settle();
        return me;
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
