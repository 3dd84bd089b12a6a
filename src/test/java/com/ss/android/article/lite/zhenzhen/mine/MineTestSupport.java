package com.ss.android.article.lite.zhenzhen.mine;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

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

    /** Opens the profile of the given user, waits for its requests and gives its header. */
    static UserProfileHeaderView openProfileHeader(long uid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZZUserProfileActivity.class).putExtra("user_id", uid);
        ZZUserProfileActivity activity = Robolectric.buildActivity(ZZUserProfileActivity.class, intent).setup().get();
        Net.settle();
        return (UserProfileHeaderView) ((ZZUserProfileActivityFragment) activity.getCurrentFragment()).loadingView;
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
