package server;

import android.os.Looper;

import com.bytedance.ttnet.utils.RetrofitUtils;

import static org.robolectric.Shadows.shadowOf;

/**
 * For tests: starts the API server stand-in with a clean state, and waits for enqueued calls.
 * Typical use: {@code @Before Net.start();} then act, then {@code Net.settle();} and assert.
 */
public final class Net {
    private Net() {
    }

    /** Starts the server once (system property api.base.url points at it) and forgets all state. */
    public static ApiServer start() {
        ApiServer.startForApp();
        ApiServer.reset();
        return ApiServer.get();
    }

    /** Runs the main looper until every enqueued call has delivered its callback (at most 10 s). */
    public static void settle() {
        long end = System.currentTimeMillis() + 10_000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (RetrofitUtils.pendingCalls() == 0) {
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
}
