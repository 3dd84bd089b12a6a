package com.ss.android.im.service;

import android.content.Intent;

import com.ss.android.article.lite.zhenzhen.util.ImLoginHelper;
import com.ss.android.im.LettersIndexer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ApiServer;
import server.Net;
import server.State;

import static com.ss.android.im.ImTestSupport.signIn;
import static com.ss.android.im.ImTestSupport.waitFor;
import static com.ss.android.im.ImTestSupport.waitForImOnline;
import static org.junit.Assert.assertTrue;

/** A user looked up before the IM was signed in is fetched again when the retry service runs. */
@RunWith(RobolectricTestRunner.class)
public class RetryServiceTest {

    @Test
    public void retryServiceFetchesUsersLeftWaiting() {
        signIn("13800000001", "小明");
        // The indexer lives as long as the JVM and skips users it fetched in the last 10 hours:
        // the user gets an id that no earlier test in this JVM has used.
        State state = ApiServer.get().state;
        for (int i = 0; i < 100; i++) {
            state.nextId();
        }
        State.User friend = state.addUser("路人");
        LettersIndexer indexer = LettersIndexer.inst(RuntimeEnvironment.application);
        indexer.query(friend.uid);
        assertTrue(indexer.getRetryList().contains(String.valueOf(friend.uid)));
        // Lookups go out in 200 ms batches: let this one pass while the IM is still signed out.
        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }

        // The IM signs in as a screen's opening does it.
        ImLoginHelper.syncImAndWs(RuntimeEnvironment.application);
        waitForImOnline();
        ApiServer.get().received.clear();
        Intent retry = new Intent(RuntimeEnvironment.application, RetryService.class).setAction(RetryService.ACTION_IM);
        Robolectric.buildIntentService(RetryService.class, retry).create().handleIntent();

        waitFor("user fetched again", () -> {
            ApiServer.Req r = Net.last("/zhenzhen/user/user_info/");
            return r != null && r.param("users").contains(String.valueOf(friend.uid));
        });
        waitFor("retry list emptied", () -> indexer.getRetryList().isEmpty());
    }
}
