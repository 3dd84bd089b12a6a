package com.ss.android.account.avatar.session;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.common.utility.NetworkUtils;
import com.ss.android.account.AccountManager2;
import com.ss.android.account.model.BaseUser;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Follows and unfollows users (media accounts) for the signed-in reader, off the main thread, and
 * tells its listeners how each request ended on the main thread: a done request as a result with
 * caller type 1009 and the user's new follow state, a failed one as an error.
 */
public class AccountSessionManager {

    public interface UserListener {
        void onSubscribeResult(int callerType, int error, BaseUser user);

        void onSubscribeError(int callerType, BaseUser user);
    }

    public static final int CALLER_SUBSCRIBE = 1009;
    static final String FOLLOW_URL = AccountManager2.API_HOST + "/2/relation/follow/";
    static final String UNFOLLOW_URL = AccountManager2.API_HOST + "/2/relation/unfollow/";

    private static AccountSessionManager instance;
    private final CopyOnWriteArrayList<UserListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized AccountSessionManager getInstance(Context context) {
        if (instance == null) {
            instance = new AccountSessionManager();
        }
        return instance;
    }

    public void addListener(UserListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(UserListener listener) {
        listeners.remove(listener);
    }

    /**
     * Asks to follow (or unfollow) user; false when there is nothing to send (no user id). source
     * names where the request came from; the answer reaches the listeners.
     */
    public boolean subscribe(final BaseUser user, final boolean follow, final String source, boolean notify) {
        if (user == null || user.mUserId <= 0) {
            return false;
        }
        new Thread("Subscribe") {
            @Override
            public void run() {
                boolean done = false;
                try {
                    Map<String, String> form = new HashMap<>();
                    form.put("user_id", String.valueOf(user.mUserId));
                    if (user.mNewSource != null) {
                        form.put("new_source", user.mNewSource);
                    }
                    String body = NetworkUtils.executePost(-1, follow ? FOLLOW_URL : UNFOLLOW_URL, form);
                    done = new JSONObject(body).optInt("err_no", -1) == 0;
                } catch (Exception ignored) {
                    // reported as an error below
                }
                final boolean ok = done;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            user.setIsFollowing(follow);
                        }
                        for (UserListener listener : listeners) {
                            if (ok) {
                                listener.onSubscribeResult(CALLER_SUBSCRIBE, 0, user);
                            } else {
                                listener.onSubscribeError(CALLER_SUBSCRIBE, user);
                            }
                        }
                    }
                });
            }
        }.start();
        return true;
    }
}
