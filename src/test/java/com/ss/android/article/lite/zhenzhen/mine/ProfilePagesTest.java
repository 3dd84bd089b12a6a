/*
 * Tests the Mine tab, viewing another user's profile, and editing one's own profile against the
 * fake server. Each test signs in the same user first. The profile tests open
 * `ZZUserProfileActivity` with a `user_id` extra and read the header view held by the current
 * fragment. The editor tests drive `MyProfileActivity` through its controller: a new name is
 * checked and kept locally when typed, and is saved on the server only after the activity pauses.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.ss.android.article.lite.zhenzhen.friends.AsUser;
import com.ss.android.article.lite.zhenzhen.util.UserInfoManager;
import com.ss.android.quanquan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import server.ApiServer;
import server.Net;
import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab, another user's profile and the own profile editor. */
@RunWith(RobolectricTestRunner.class)
public class ProfilePagesTest {
    /**
     * The user signed in by `setUp`; the editor tests read this user's name and `desc` back from
     * the server.
     */
    private State.User me;

    @Before
    public void setUp() {
        me = MineTestSupport.signedIn("13800000031", "小明");
    }

    @Test
    public void mineTabOpensAProfile() {
        ZhenZhenMineActivity activity = Robolectric.buildActivity(ZhenZhenMineActivity.class).setup().get();
        activity.findViewById(R.id.a72).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZZUserProfileActivity.class.getName(), next.getComponent().getClassName());
        // The profile entry passes the literal id 1 as `user_id`, the id expected for the
        // signed-in user.
        assertEquals(1L, next.getLongExtra("user_id", 0));
    }

    @Test
    public void anotherUsersProfileShowsThemAndCountsMyVisit() {
        State.User other = ApiServer.get().state.addUser("李雷");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZZUserProfileActivity.class)
                .putExtra("user_id", other.uid);
        ZZUserProfileActivity activity = Robolectric.buildActivity(ZZUserProfileActivity.class, intent).setup().get();
        Net.settle();
        // The homepage request carries the viewed user's uid, and the header shows that user's
        // name.
        assertEquals(String.valueOf(other.uid), Net.last("/zhenzhen/user/homepage/").param("uid"));
        assertEquals("李雷", ((TextView) activity.findViewById(R.id.tv_header_name)).getText().toString());
        // The header asks for the visitors after the homepage, which has counted this visit.
        UserProfileHeaderView header = (UserProfileHeaderView)
                ((ZZUserProfileActivityFragment) activity.getCurrentFragment()).loadingView;
        assertEquals("访客1", header.mTvVisitor.getText().toString());
    }

    @Test
    public void aPendingRequestFromTheUserShowsTheAcceptPanel() {
        State.User other = ApiServer.get().state.addUser("韩梅梅");
        // The other user sends a friend request to me first, so opening their profile must show
        // the accept panel `mClFriendRequest`.
        AsUser.call(other, "/zhenzhen/friend/request/", "uid=" + me.uid);
        assertTrue(MineTestSupport.openProfileHeader(other.uid).mClFriendRequest.isShown());
    }

    @Test
    public void unknownUserShowsTheServersError() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZZUserProfileActivity.class)
                .putExtra("user_id", 987654L);
        ZZUserProfileActivity activity = Robolectric.buildActivity(ZZUserProfileActivity.class, intent).setup().get();
        Net.settle();
        // 987654 is not a user on the server, and the server's error text "user not found" must
        // appear somewhere in the window.
        assertNotNull(MineTestSupport.findText(activity.getWindow().getDecorView(), "user not found"));
    }

    /**
     * Taps `R.id.a5v` to start editing the name, types it into `R.id.a5u`, and ends with the IME
     * done action. After settling it returns the first fragment of the activity.
     */
    private MyProfileActivityFragment typeName(ActivityController<MyProfileActivity> controller, String name) {
        MyProfileActivity activity = controller.get();
        activity.findViewById(R.id.a5v).performClick();
        EditText field = activity.findViewById(R.id.a5u);
        field.setText(name);
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Net.settle();
        return (MyProfileActivityFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void editedNameIsCheckedKeptAndShownOnTheProfile() {
        ActivityController<MyProfileActivity> controller = Robolectric.buildActivity(MyProfileActivity.class).setup();
        typeName(controller, "小明同学");
        assertEquals("小明同学", Net.last("/zhenzhen/user/check_name/").param("name"));
        // Right after typing, the name is checked with the server and already kept in
        // `UserInfoManager`.
        assertEquals("小明同学", UserInfoManager.getInstance().getCurrentUser().getUsername());

        // The name reaches the server's user record only once the editor is paused.
        controller.pause();
        Net.settle();
        assertEquals("小明同学", me.name());
    }

    @Test
    public void emptySignatureIsNotSavedAsItsPrompt() {
        ActivityController<MyProfileActivity> controller = Robolectric.buildActivity(MyProfileActivity.class).setup();
        controller.get().onBackPressed();
        controller.pause();
        Net.settle();
        // Leaving the editor without typing a signature must store "" on the server, not the
        // field's prompt text.
        assertEquals("", me.str("desc"));
    }

    @Test
    public void refusedNameShowsTheServersTip() {
        ActivityController<MyProfileActivity> controller = Robolectric.buildActivity(MyProfileActivity.class).setup();
        typeName(controller, "一个非常非常非常非常非常非常非常非常长的名字");
        // A name the server refuses shows the server's tip "名字太长", and the local user keeps their
        // old name.
        assertEquals("名字太长", ShadowToast.getTextOfLatestToast());
        assertTrue(!"一个非常非常非常非常非常非常非常非常长的名字".equals(UserInfoManager.getInstance().getCurrentUser().getUsername()));
    }

    @Test
    public void closedMineTabIsNoLongerAUserInfoListener() {
        ActivityController<ZhenZhenMineActivity> controller = Robolectric.buildActivity(ZhenZhenMineActivity.class).setup();
        // The first fragment of the Mine tab is the listener the test looks for after `destroy`.
        Object mine = (ZhenZhenMineActivityFragment) controller.get().getSupportFragmentManager().getFragments().get(0);
        controller.destroy();
        for (Object listener : ReflectionHelpers.<Iterable<?>>getField(UserInfoManager.getInstance(), "listeners")) {
            assertNotSame(mine, listener);
        }
    }
}
