/*
 * Builds a BaseActionDialog in ZZ_SHARE mode on a bare Activity, with a listener that records each
 * chosen item's id in chosen. The tests check the top platform row, a choice and the cancel
 * button. open shows the dialog and lays out the row at 1080 by 400, so its child views exist
 * before a test reads them.
 */
package com.ss.android.article.share.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ss.android.article.share.R;
import com.ss.android.article.share.entity.ShareItem;
import com.ss.android.article.share.listener.ShareChannelListener;
import com.ss.android.article.base.ui.BaseActionDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import host.Screen;

/** The share panel the app's screens open: its platform row, a choice, and cancel. */
@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {

    /**
     * Item ids the listener received; JUnit makes a new test instance per test, so each test
     * starts with an empty list.
     */
    private final List<Integer> chosen = new ArrayList<>();

    private BaseActionDialog open() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BaseActionDialog dialog = new BaseActionDialog(activity, new ShareChannelListener() {
            @Override
            public boolean onChannelSelected(ShareItem item, View view, ShareDialog panel) {
                chosen.add(item.itemId);
                return true;
            }
        }, 0, "", BaseActionDialog.DisplayMode.ZZ_SHARE, null);
        dialog.show();
        RecyclerView row = (RecyclerView) dialog.findViewById(R.id.share_row_top);
        // A RecyclerView has no child views until a layout pass, and getChildAt below would return
        // null without this.
        Screen.layOut(row, 1080, 400, View.MeasureSpec.AT_MOST);
        return dialog;
    }

    @Test
    public void choosingWeChatTellsTheListenerAndClosesThePanel() {
        BaseActionDialog dialog = open();
        RecyclerView row = (RecyclerView) dialog.findViewById(R.id.share_row_top);
        // The row holds four items, and the second child, at index 1, must show WeChat.
        assertEquals(4, row.getAdapter().getItemCount());
        View weChat = row.getChildAt(1);
        assertEquals("WeChat", ((TextView) weChat.findViewById(R.id.share_item_text)).getText().toString());

        weChat.performClick();
        // Runs anything the click queued on the main looper before the checks.
        ShadowLooper.idleMainLooper();

        assertEquals(1, chosen.size());
        // The WeChat entry reached the listener with item id 2.
        assertEquals(2, (int) chosen.get(0));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cancelClosesThePanelWithoutAChoice() {
        BaseActionDialog dialog = open();
        assertTrue(dialog.isShowing());

        // The looper is not idled here, so cancel must close the panel within the click itself.
        dialog.findViewById(R.id.share_cancel).performClick();

        assertTrue(chosen.isEmpty());
        assertFalse(dialog.isShowing());
    }
}
