/*
 * Calls two endpoints of ZhenZhenAPiService against the ApiServer. Each test checks both the
 * request the server recorded and what the converter made of the reply. setUp starts the network
 * and signs in, and both endpoints are called in that session. The second test reads the profile
 * back, so the server must keep what was submitted from one call to the next.
 */
package com.bytedance.retrofit2;

import com.ss.android.article.lite.zhenzhen.data.Items;
import com.ss.android.article.lite.zhenzhen.data.SchoolBean;
import com.ss.android.article.lite.zhenzhen.data.UserInfo;
import com.ss.android.article.lite.zhenzhen.data.ZhenZhenAPiService;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import server.ApiServer;
import server.Net;

import static org.junit.Assert.assertEquals;

/** Requests built from the service annotations, sent through the app's own interfaces. */
@RunWith(RobolectricTestRunner.class)
public class RequestBuildingTest {

    @Before
    public void setUp() {
        Net.start();
        Net.signIn("13800000000", "小明");
    }

    @Test
    public void queryAnnotationsBuildTheQueryAndTheReplyIsConverted() throws Exception {
        // Runs synchronously, so the request is recorded by the time Net.last reads it.
        Response<ZhenzhenResponse<Items<SchoolBean>>> response =
                ZhenZhenAPiService.getZhenzhenApi().searchSchool("北湖", 30, 0).execute();

        ApiServer.Req req = Net.last("/zhenzhen/school/search/");
        assertEquals("GET", req.method);
        // Query values reach the server as strings, numbers included.
        assertEquals("北湖", req.query.get("prefix"));
        assertEquals("30", req.query.get("limit"));
        assertEquals("0", req.query.get("offset"));
        assertEquals(200, response.code());
        // The reply's nested data.items list is converted into SchoolBean objects, two of them for
        // this prefix.
        assertEquals(2, response.body().data.items.size());
        assertEquals("北湖大学", response.body().data.items.get(0).school_name);
    }

    @Test
    public void fieldMapIsSentAsAFormAndTheProfileKeepsIt() throws Exception {
        // A mixed map holding a string and an int, both sent as form fields.
        Map<String, Object> params = new HashMap<>();
        params.put("name", "小红");
        params.put("sex", 2);
        ZhenZhenAPiService.getZhenzhenApi().modifyUserInfo(params).execute();

        ApiServer.Req req = Net.last("/zhenzhen/user/profile_submit/");
        assertEquals("POST", req.method);
        assertEquals("小红", req.form.get("name"));
        // The int 2 arrives in the form as the string "2".
        assertEquals("2", req.form.get("sex"));
        // A second call reads the profile back, and the submitted name and sex must appear in it.
        UserInfo info = ZhenZhenAPiService.getZhenzhenApi().getUserInfo().execute().body().data;
        assertEquals("小红", info.getUsername());
        assertEquals(2, info.getSex());
    }
}
