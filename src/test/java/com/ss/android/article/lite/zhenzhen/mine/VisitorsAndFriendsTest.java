/*
 * Tests the visitor list and a profile's friend list. Visitors are passed to `VisitorsActivity` in
 * its intent, with no request. The profile header's visitor count comes from the server's visit
 * route, which one test replaces with a null user list. Friendships are made through the real
 * friend API by switching the signed-in user back and forth. The friend list screen must then
 * request my uid and show every friend.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ss.android.article.lite.zhenzhen.data.VistorBean;
import com.ss.android.article.lite.zhenzhen.util.ZhenzhenFriendApi;
import com.ss.android.quanquan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import host.Screen;
import server.ApiServer;
import server.Net;
import server.State;

import static org.junit.Assert.assertEquals;

/** Who looked at a profile, and a profile's friends. */
@RunWith(RobolectricTestRunner.class)
public class VisitorsAndFriendsTest {
    private State.User me;

    @Before
    public void setUp() {
        me = MineTestSupport.signedIn("13800000051", "小明");
    }

    @Test
    public void visitorsHandedOverAreListedUnderTheOwnersName() {
        // Visitors are built locally; each uid is the name's length, here 2 for "李雷" and 3 for
        // "韩梅梅", so the two ids differ.
        ArrayList<VistorBean.User> visitors = new ArrayList<>();
        for (String name : new String[]{"李雷", "韩梅梅"}) {
            VistorBean.User v = new VistorBean.User();
            v.name = name;
            v.uid = name.length();
            visitors.add(v);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VisitorsActivity.class)
                .putExtra("user_name", "小明").putParcelableArrayListExtra("user_list", visitors);
        VisitorsActivity activity = Robolectric.buildActivity(VisitorsActivity.class, intent).setup().get();
        // The title is built from the `user_name` extra, and the list has one row per visitor
        // passed in.
        assertEquals("小明的访客", ((TextView) activity.findViewById(com.ss.android.im.R.id.tv_title)).getText().toString());
        assertEquals(2, ((RecyclerView) activity.findViewById(com.ss.android.im.R.id.listview)).getAdapter().getItemCount());
    }

    @Test
    public void profileWithoutAVisitorListShowsNoVisitors() {
        // Replaces the visit route with zero visits and a null `users` list; the header must show
        // "访客0" and its no-visitor view rather than fail.
        ApiServer.get().route("/zhenzhen/user/visit/", r -> "{\"err_no\":0,\"data\":{\"total_visit\":0,\"users\":null}}");
        State.User other = ApiServer.get().state.addUser("李雷");
        UserProfileHeaderView header = MineTestSupport.openProfileHeader(other.uid);
        assertEquals("访客0", header.mTvVisitor.getText().toString());
        assertEquals(View.VISIBLE, header.mTvNoVisitor.getVisibility());
    }

    @Test
    public void ownFriendListShowsEveryFriend() {
        for (String phone : new String[]{"13800000052", "13800000053"}) {
            // Each friend signs in under a name made from the phone's eleventh digit, for example
            // "13800000052" gives "同学2". They send me a request, then the test signs in as me
            // again and accepts it, so two friendships exist at the end.
            Net.signIn(phone, "同学" + phone.charAt(10));
            ZhenzhenFriendApi.addFriend4(me.uid);
            Net.settle();
            State.User other = ApiServer.get().state.userByPhone(phone);
            Net.signIn("13800000051", "小明");
            ZhenzhenFriendApi.handleFriendRequest(other.uid, true);
            Net.settle();
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileFriendListActivity.class)
                .putExtra(ProfileFriendListActivity.extraUid, me.uid);
        ProfileFriendListActivity activity = Robolectric.buildActivity(ProfileFriendListActivity.class, intent).setup().get();
        // The pager makes its pages when it is laid out; the loaded friends go to those pages.
        View root = activity.getWindow().getDecorView();
        Screen.layOut(root, 1080, 1920, View.MeasureSpec.EXACTLY);
        Net.settle();
        // The friend list is requested for my uid, and both accepted friends are listed.
        assertEquals(String.valueOf(me.uid), Net.last("/zhenzhen/friend/list/v2/").param("uid"));
        ListView list = activity.findViewById(com.ss.android.im.R.id.listview);
        assertEquals(2, list.getAdapter().getCount());
    }
}
