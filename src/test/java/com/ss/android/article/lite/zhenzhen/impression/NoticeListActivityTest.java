package com.ss.android.article.lite.zhenzhen.impression;

import android.content.Intent;

import com.ss.android.article.lite.zhenzhen.data.ZZNoticeBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ApiServer;
import server.Net;
import server.State;

import static org.junit.Assert.assertEquals;

/** The notice list: what others did to my posts. */
@RunWith(RobolectricTestRunner.class)
public class NoticeListActivityTest {
    private State.User me;

    @Before
    public void setUp() {
        me = ImpressionTestSupport.signedIn();
    }

    private NoticeListActivity open() {
        NoticeListActivity activity = Robolectric.buildActivity(NoticeListActivity.class,
                new Intent(RuntimeEnvironment.application, NoticeListActivity.class)).setup().get();
        Net.settle();
        return activity;
    }

    @Test
    public void showsACommentOnMyPost() throws Exception {
        long id = ApiServer.get().feed.addPost(me, "周末去爬山", null, 0);
        State.User friend = ApiServer.get().state.addUser("小红");
        ImpressionTestSupport.postAs(friend, "/zhenzhen/dongtai/post_comment/",
                "dongtai_id=" + id + "&text=" + java.net.URLEncoder.encode("算我一个", "UTF-8"));

        NoticeListActivity activity = open();

        assertEquals(1, activity.mListView.getAdapter().getCount());
        ZZNoticeBean notice = (ZZNoticeBean) activity.mListView.getAdapter().getItem(0);
        assertEquals("小红", notice.user.name);
        assertEquals("评论了你", notice.content.body_text);
    }

    @Test
    public void noNoticesShowsAnEmptyList() {
        NoticeListActivity activity = open();

        assertEquals(0, activity.mListView.getAdapter().getCount());
        assertEquals("0", Net.last("/zhenzhen/notice/list/v2/").param("cursor"));
    }
}
