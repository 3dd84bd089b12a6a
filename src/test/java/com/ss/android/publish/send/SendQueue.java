package com.ss.android.publish.send;

import com.ss.android.article.common.model.ugc.TTPostDraft;
import com.ss.android.article.common.model.ugc.UgcMarker;
import com.ss.android.article.common.model.ugc.UgcPost;
import com.ss.android.article.common.module.IPublishDepend;
import com.ss.android.article.common.module.ISendPostListener;
import com.ss.android.newmedia.depend.DependLocator;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPausedLooper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * For tests: hears the send queue's results through the app's own send listener, and waits for
 * them. The app's draft tasks (AsyncTasks) run at once on the thread that starts them, one at a
 * time as on the app's serial executor.
 */
public final class SendQueue implements ISendPostListener {
    /** Result codes of the posts sent, in order (0: published). */
    public final List<Integer> codes = new CopyOnWriteArrayList<>();

    public static SendQueue watch() {
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            synchronized (SendQueue.class) {
                task.run();
            }
        });
        SendQueue q = new SendQueue();
        DependLocator.getOrCreateProxy(IPublishDepend.class).addSendPostListener(RuntimeEnvironment.getApplication(), q);
        return q;
    }

    /** Runs the main looper until n results have come (the bound only stops a hang). */
    public void await(int n) {
        long end = System.currentTimeMillis() + 300_000;
        while (codes.size() < n && System.currentTimeMillis() < end) {
            ((ShadowPausedLooper) shadowOf(getMainLooper())).poll(1_000);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals(n, codes.size());
    }

    @Override
    public void onPostResult(int errorCode, long threadId, UgcPost post, UgcMarker marker) {
        codes.add(errorCode);
    }

    @Override
    public void onDraftResult(boolean forceUpdate, TTPostDraft post) {
    }
}
