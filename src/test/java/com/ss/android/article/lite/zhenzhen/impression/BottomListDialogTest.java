/*
 * Opens the square tab's feed through FeedFragmentsTest.Host, taps the first post's more icon and
 * uses the menu dialog that appears. On another user's post the menu offers report, shield, block
 * and cancel. Blocking must reach the server, add that user to the signed-in user's block list,
 * show a toast and drop the post. On the signed-in user's own post the menu offers permission,
 * delete and cancel, and deleting must reach the server and drop the post. Each test adds its post
 * to the server before the feed opens. shown reads the feed presenter's list to tell whether a
 * post is still there.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ss.android.article.lite.zhenzhen.data.DongtaiBean;
import com.ss.android.article.lite.zhenzhen.impression.tab.ImpressionTab;
import com.ss.android.quanquan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import host.Screen;
import server.ApiServer;
import server.Net;
import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The "more" menu of a feed post (BottomListDialog): another user's post offers report, shield and block. */
@RunWith(RobolectricTestRunner.class)
public class BottomListDialogTest {
    private State.User me;
    private State.User friend;

    @Before
    public void setUp() {
        // A second user is added to the server to write the post that is not the signed-in user's.
        me = ImpressionTestSupport.signedIn();
        friend = ApiServer.get().state.addUser("小红");
    }

    /**
     * Depth-first search in child order for the first TextView whose text equals text. It returns
     * null if none matches.
     */
    private static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Set by openMenuOfFirstPost so that shown can reach the feed's presenter later.
     */
    private ImpressionFragment feed;

    /** Opens the feed page of the square tab and taps the "more" icon of the first post. */
    private DialogFragment openMenuOfFirstPost() {
        FeedFragmentsTest.Host host = Robolectric.buildActivity(FeedFragmentsTest.Host.class,
                new Intent().putExtra("page", 0)).setup().get();
        Net.settle();
        feed = (ImpressionFragment) host.getSupportFragmentManager().findFragmentByTag("page");
        RecyclerView list = feed.mRecycleView;
        // Laying the recycler out binds the post rows. The first adk view found in child order is
        // then the one clicked.
        Screen.layOut(list, 1080, 1920, View.MeasureSpec.EXACTLY);

        list.findViewById(R.id.adk).performClick();
        // DialogFragment.show commits its transaction asynchronously. Idling the main looper runs
        // it, so the menu can be found under the tag tag.
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) host.getSupportFragmentManager().findFragmentByTag("tag");
    }

    private boolean shown(long id) {
        // Returns true while a post with this id is still in the presenter's list. assertFalse on
        // it therefore means the post has left the feed's data.
        for (DongtaiBean post : ((ImpressionTab) feed.getPresenter()).getDongtaiList()) {
            if (post.dongtai_id == id) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void blockingFromThePostMenuTellsTheServerAndDropsThePost() {
        long id = ApiServer.get().feed.addPost(friend, "周末去爬山", null, 0);
        DialogFragment menu = openMenuOfFirstPost();
        // The menu's rows are read from the dialog window's decor view, which holds the dialog's
        // whole view tree.
        View rows = menu.getDialog().getWindow().getDecorView();
        assertEquals(Arrays.asList("举报内容", "屏蔽内容", "拉黑对方", "取消"), ImpressionTestSupport.texts(rows));

        withText(rows, "拉黑对方").performClick();
        Net.settle();

        assertEquals(String.valueOf(friend.uid), Net.last("/zhenzhen/user/block_create/").param("block_user_id"));
        assertTrue(me.blocked.contains(friend.uid));
        assertEquals("拉黑成功", ShadowToast.getTextOfLatestToast());
        assertFalse(shown(id));
        // Passes if the dialog is gone or no longer showing. A dismissed DialogFragment can
        // release its dialog, so a null dialog counts as closed.
        assertFalse(menu.getDialog() != null && menu.getDialog().isShowing());
    }

    @Test
    public void ownPostMenuDeletesThePostOnTheServer() {
        long id = ApiServer.get().feed.addPost(me, "我的第一条动态", null, 0);
        DialogFragment menu = openMenuOfFirstPost();
        View rows = menu.getDialog().getWindow().getDecorView();
        assertEquals(Arrays.asList("修改权限", "删除", "取消"), ImpressionTestSupport.texts(rows));

        withText(rows, "删除").performClick();
        Net.settle();

        // The delete request must name the post by its id in pop_id.
        assertEquals(String.valueOf(id), Net.last("/zhenzhen/action/delete/").param("pop_id"));
        assertFalse(shown(id));
        assertFalse(menu.getDialog() != null && menu.getDialog().isShowing());
    }
}
