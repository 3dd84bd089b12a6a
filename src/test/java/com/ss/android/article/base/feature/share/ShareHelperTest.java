/*
 * Robolectric tests that drive ShareHelper on a bare Activity. setUp wires it to a DetailHelper
 * whose handler records a copy of each message it handles, and the tests read the recorded what
 * and arg1 values as the outcome of a menu action. The item helper lays out a panel row and finds
 * an entry by its label; awaitAnswer then polls the main looper until a message arrives. The last
 * test calls two response callbacks directly with a failed ActionResponse.
 */
package com.ss.android.article.base.feature.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bytedance.retrofit2.Response;
import com.ss.android.action.ArticleActionHelper;
import com.ss.android.article.base.feature.detail.model.ArticleInfo;
import com.ss.android.article.base.feature.detail.presenter.DetailHelper;
import com.ss.android.article.base.feature.model.Article;
import com.ss.android.article.base.feature.model.SubscribeInfo;
import com.ss.android.article.common.model.ActionResponse;
import com.ss.android.article.share.R;
import com.ss.android.model.ItemType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import host.Screen;
import server.Net;

/** An article's menu panel: reporting the article from it, and a report the app cannot send. */
@RunWith(RobolectricTestRunner.class)
public class ShareHelperTest {

    /**
     * Filled on the main looper by the handler built in setUp, and read only after awaitAnswer.
     */
    private final List<Message> answers = new ArrayList<>();
    private Activity activity;
    private ShareHelper shareHelper;

    @Before
    public void setUp() {
        Net.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Message.obtain(msg) takes a copy because the looper recycles the handled message
                // after handleMessage returns, which would clear its fields.
                answers.add(Message.obtain(msg));
            }
        };
        DetailHelper detailHelper = new DetailHelper(activity, ItemType.ARTICLE, handler, null, "detail");
        // ShareHelper gets its own ArticleActionHelper with null collaborators, plus the
        // DetailHelper whose handler records the answers.
        shareHelper = new ShareHelper(activity, new ArticleActionHelper(activity, null, null), detailHelper, 200);
    }

    private static Article article(long groupId) {
        // Group id and item id are both set to groupId, so article(0L) gives an article without a
        // group.
        Article article = new Article(groupId, groupId, 0);
        article.title = "Campus library opens late on weekdays";
        article.shareUrl = "https://www.service.example/a" + groupId + "/";
        return article;
    }

    private static View item(Dialog panel, int rowId, String label) {
        RecyclerView row = (RecyclerView) panel.findViewById(rowId);
        // RecyclerView creates no child views until it is measured and laid out; 2000 by 400 at
        // AT_MOST gives the row room before its children are searched.
        Screen.layOut(row, 2000, 400, View.MeasureSpec.AT_MOST);
        for (int i = 0; i < row.getChildCount(); i++) {
            View child = row.getChildAt(i);
            // Matches on the visible label text and returns null when no child shows it, which
            // callers check with assertNotNull or hit as an NPE.
            if (label.equals(((TextView) child.findViewById(R.id.share_item_text)).getText().toString())) {
                return child;
            }
        }
        return null;
    }

    private void awaitAnswer() throws InterruptedException {
        // Gives up after ten seconds without failing; a test then fails at answers.get(0) if
        // nothing arrived.
        long end = System.currentTimeMillis() + 10_000;
        while (answers.isEmpty() && System.currentTimeMillis() < end) {
            // Idling delivers messages posted to the main looper, including the handler's answer,
            // before each check.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void reportFromTheArticleMenuReachesTheServer() throws Exception {
        shareHelper.showDetailMenu(article(6101L), null, 6101L);
        Dialog panel = ShadowDialog.getLatestDialog();
        View report = item(panel, R.id.share_row_middle, "Report");
        assertNotNull(report);

        report.performClick();
        awaitAnswer();

        assertFalse(panel.isShowing());
        // The first recorded message must have what 1034, the panel must be dismissed, and a
        // report request must be recorded.
        assertEquals(1034, answers.get(0).what);
        assertNotNull(Net.last("/feedback/1/report/"));
    }

    @Test
    public void articleWithoutGroupIsNotSentAndFails() throws Exception {
        shareHelper.showDetailMenu(article(0L), null, 0L);
        item(ShadowDialog.getLatestDialog(), R.id.share_row_middle, "Report").performClick();
        awaitAnswer();

        // With group 0 the test expects what 1035, arg1 18 and no report request at all, so the
        // rejection happens before any network call.
        assertEquals(1035, answers.get(0).what);
        assertEquals(18, answers.get(0).arg1);
        assertNull(Net.last("/feedback/1/report/"));
    }

    @Test
    public void articleMenuNamesThePublisher() {
        ArticleInfo info = new ArticleInfo(6102L);
        // A publisher set on the ArticleInfo is expected to appear as its own entry in the middle
        // row, labelled with its name.
        info.pgcUser = new SubscribeInfo(2L);
        info.pgcUser.name = "Student Union";
        shareHelper.showDetailMenu(article(6102L), info, 6102L);

        assertNotNull(item(ShadowDialog.getLatestDialog(), R.id.share_row_middle, "Student Union"));
    }

    @Test
    public void failedActionRepliesChangeNoActionStateAndLeaveTheScreenOpen() {
        shareHelper.articleInfo = new ArticleInfo(6103L);
        ActionResponse failed = new ActionResponse();
        failed.errNo = 1;
        failed.message = "error";

        // Both callbacks get a successful HTTP response whose body carries errNo 1; the call
        // argument is null.
        new ActivityFinishCallback(shareHelper).onResponse(null, Response.success(failed, null));
        new ShareActionCallback(shareHelper, true, null).onResponse(null, Response.success(failed, null));

        // errNo 1 must leave both action-state flags false and must not finish the activity.
        assertFalse(shareHelper.articleInfo.actionState.done);
        assertFalse(shareHelper.articleInfo.actionState.checked);
        assertFalse(activity.isFinishing());
    }
}
