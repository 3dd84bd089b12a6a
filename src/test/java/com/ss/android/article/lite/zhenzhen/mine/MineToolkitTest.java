/*
 * Runs the Mine tab with an application whose debug check returns true, so the app-log toolkit
 * entry is shown. The test types a name and opens the dialog. Once the dialog's list holds two
 * entries, it picks the first, then waits for the dialog to close and checks the success toast and
 * the `demandName` that was sent.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.ss.android.article.lite.ArticleApplication;
import com.ss.android.quanquan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import host.Screen;
import server.Net;

import static org.junit.Assert.assertEquals;

/** The Mine tab's app-log toolkit, in a debug build (its own class: debug mode stays on for the process). */
@RunWith(RobolectricTestRunner.class)
@Config(application = MineToolkitTest.DebugBuild.class)
public class MineToolkitTest {

    /** The app as a debug build runs it. */
    public static class DebugBuild extends ArticleApplication {
        /**
         * Overriding this check to return true is what makes `R.id.a6y` visible on the Mine tab.
         */
        @Override
        protected boolean isRunningInDebug() {
            return true;
        }
    }

    @Test
    public void toolkitChecksTheEventsOfAChosenList() throws Exception {
        Net.start();
        ZhenZhenMineActivity activity = Robolectric.buildActivity(ZhenZhenMineActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.a6y).getVisibility());
        ((EditText) activity.findViewById(R.id.a79)).setText("tester");
        activity.findViewById(R.id.a78).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(com.ss.android.module.resource.ids.ViewIds.recycler_view);
        // The dialog list is checked with `Net.waitFor` on its item count rather than with
        // `Net.settle`, and its rows are laid out before the first one is clicked.
        Net.waitFor(() -> list.getAdapter().getItemCount() == 2);
        Screen.layOut(list, 1080, 1920, View.MeasureSpec.AT_MOST);
        list.getChildAt(0).performClick();
        Net.waitFor(() -> !dialog.isShowing());
        assertEquals("获取埋点事件成功！！", ShadowToast.getTextOfLatestToast());
        // The first list entry is "Feed clicks", and it is sent as `demandName`.
        assertEquals("Feed clicks", Net.last("/GetClientEventListTest").param("demandName"));
    }
}
