/*
 * Exercises BannerHelper.refreshIfStale against the test server. A first call fetches the
 * components endpoint and fills the square modules, and a second call soon after sends nothing. A
 * new helper reads back the modules the first one saved. A failing endpoint must leave the modules
 * null and the refreshing flag cleared.
 */
package com.ss.android.article.lite.zhenzhen.banner;

import com.ss.android.article.lite.zhenzhen.data.ComponentBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.ApiServer;
import server.Net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** The banner and board configuration the square shows: fetched at most once an hour, then cached. */
@RunWith(RobolectricTestRunner.class)
public class BannerHelperTest {

    @Before
    public void setUp() {
        Net.start();
        Net.signIn("13800000001", "小明");
    }

    @Test
    public void configurationIsFetchedOnceAnHourAndReadFromTheCache() {
        BannerHelper helper = new BannerHelper();
        helper.refreshIfStale();
        Net.settle();
        assertNotNull(Net.last("/zhenzhen/home/components/"));
        List<ComponentBean.SquareBean.ModuleListBean> boards = helper.getSquareModules();
        assertEquals(3, boards.size());
        assertEquals("校园生活", boards.get(0).getName());

        // With the recorded requests cleared, a null from Net.last below can only mean that the
        // second call sent nothing.
        ApiServer.get().received.clear();
        helper.refreshIfStale();
        Net.settle();
        assertNull(Net.last("/zhenzhen/home/components/"));

        // A new holder, as after a restart, reads the saved copy without asking the server.
        assertEquals(3, new BannerHelper().getSquareModules().size());
    }

    @Test
    public void failedFetchKeepsNothingAndAllowsAnotherTry() {
        // The 503 makes the only fetch fail, so nothing is stored for getSquareModules to return.
        ApiServer.get().route("/zhenzhen/home/components/", r -> {
            throw new ApiServer.HttpError(503, "down");
        });
        BannerHelper helper = new BannerHelper();
        helper.refreshIfStale();
        Net.settle();
        assertNull(helper.getSquareModules());
        // refreshing must be false again after the failure, so a later refreshIfStale can try the
        // fetch once more.
        assertEquals(false, helper.refreshing);
    }
}
