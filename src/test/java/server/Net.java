package server;

import android.os.Looper;
import android.os.Message;

import java.util.concurrent.Callable;

import com.bytedance.ttnet.utils.RetrofitUtils;
import com.ss.android.account.AccountManager2;
import com.ss.android.account.model.LoginResponse;
import com.ss.android.article.lite.zhenzhen.util.UserInfoManager;

import static org.robolectric.Shadows.shadowOf;

/**
 * For tests: starts the API server stand-in with a clean state, and waits for enqueued calls.
 * Typical use: {@code @Before Net.start();} then act, then {@code Net.settle();} and assert.
 */
public final class Net {
    private Net() {
    }

    /** Calls still counted as pending from earlier tests, whose main looper is gone. */
    private static int stale;

    /** Starts the server once (system property api.base.url points at it) and forgets all state. */
    public static ApiServer start() {
        ApiServer.startForApp();
        ApiServer.reset();
        stale = RetrofitUtils.pendingCalls();
        return ApiServer.get();
    }

    /** Runs the main looper until every enqueued call has delivered its callback (at most 60 s). */
    public static void settle() {
        long end = System.currentTimeMillis() + 60_000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (RetrofitUtils.pendingCalls() <= stale) {
                break;
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until done says so (for work on other threads), at most 60 s. */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 60_000;
        while (!done.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The last request the server received for this path (trailing slash optional), or null. */
    public static ApiServer.Req last(String path) {
        String p = path.endsWith("/") ? path : path + "/";
        ApiServer.Req found = null;
        synchronized (ApiServer.get().received) {
            for (ApiServer.Req r : ApiServer.get().received) {
                String q = r.path.endsWith("/") ? r.path : r.path + "/";
                if (q.equals(p)) {
                    found = r;
                }
            }
        }
        return found;
    }

    /** Signs a user in on the server (as the app's phone sign-in does) and returns it. */
    public static State.User signIn(String phone, String name) {
        State st = ApiServer.get().state;
        State.User u = st.userByPhone(phone);
        u.profile.put("name", name);
        st.signIn(u);
        return u;
    }

    /** A clean server and a user signed in, on the server and in the app, with the app's user info loaded. */
    public static State.User signInApp(String phone, String name) {
        start();
        State.User me = signIn(phone, name);
        LoginResponse.UserData data = new LoginResponse.UserData();
        data.userId = me.uid;
        data.name = me.name();
        data.sessionKey = "s" + me.uid;
        AccountManager2.getInstance().onLoginResult(Message.obtain(null, 1001, data));
        UserInfoManager.getInstance().fetchUserInfo(true);
        settle();
        return me;
    }
}
