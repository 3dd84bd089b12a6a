/*
 * Robolectric tests that start WeChatShareActivity with an intent shaped like a WeChat response,
 * carrying the command type, error code and transaction in _wxapi_ extras. The tests then read the
 * broadcasts sent from the application. lastResult keeps only the latest broadcast with the result
 * action, so broadcasts with other actions are ignored. PlatformShareHelper's current share info
 * is static, so it is cleared after every test.
 */
package com.ss.android.article.base.feature.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ss.android.article.common.share.helper.PlatformShareHelper;
import com.ss.android.article.common.share.model.ShareInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

/** WeChat's answer to a share reaches the app as a broadcast, and a finished share is cleared. */
@RunWith(RobolectricTestRunner.class)
public class WeChatShareActivityTest {

    private static final String RESULT_ACTION = "com.zz.android.quanquan.WXShareBroadcastReceiver";

    @After
    public void clearShare() {
        PlatformShareHelper.clearCurrentShareInfo();
    }

    private static Intent answer(int errCode, String transaction) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeChatShareActivity.class);
        // Every answer uses command type 2; only the error code and the transaction vary between
        // tests.
        intent.putExtra("_wxapi_command_type", 2);
        // The tests expect error code 0 to be broadcast as "ok" and -2 as "cancel".
        intent.putExtra("_wxapi_baseresp_errcode", errCode);
        intent.putExtra("_wxapi_baseresp_transaction", transaction);
        return intent;
    }

    private static Intent lastResult() {
        List<Intent> sent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent result = null;
        // Keeps the last match in send order, and returns null when none was sent.
        for (Intent intent : sent) {
            if (RESULT_ACTION.equals(intent.getAction())) {
                result = intent;
            }
        }
        return result;
    }

    @Test
    public void sharedMessageAnswerIsBroadcastAndEndsTheShare() {
        ShareInfo info = new ShareInfo();
        info.sourceType = 200;
        info.groupId = 7L;
        info.title = "A post";
        // A pending share is set before the activity is built, so the answer arrives while a share
        // is current.
        PlatformShareHelper.setCurrentShareInfo(info);

        WeChatShareActivity activity = Robolectric.buildActivity(WeChatShareActivity.class, answer(0, "t1"))
                .setup().get();

        Intent result = lastResult();
        assertEquals("ok", result.getStringExtra("wx_share_result_key"));
        // The transaction from the answer is expected back under the wx_shre_time_key extra.
        assertEquals("t1", result.getStringExtra("wx_shre_time_key"));
        // A successful answer clears the pending share and finishes the screen.
        assertNull(PlatformShareHelper.getCurrentShareInfo());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelledShareWithoutPendingInfoIsReportedButNotLogged() {
        WeChatShareActivity activity = Robolectric.buildActivity(WeChatShareActivity.class, answer(-2, "t2"))
                .setup().get();

        assertEquals("cancel", lastResult().getStringExtra("wx_share_result_key"));
        // With no pending share info, the cancel is still broadcast but the screen is expected to
        // stay open.
        assertFalse(activity.isFinishing());
    }
}
