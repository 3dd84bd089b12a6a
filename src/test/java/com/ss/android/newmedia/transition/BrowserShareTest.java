/*
 * Opens BrowserActivity on a page, opens its menu from the right button and fires the share item.
 * It then picks a platform from the share dialog's top row and inspects the chooser intent that
 * results. Robolectric does not lay views out by itself, so the dialog's RecyclerView is measured
 * and laid out by hand before a child can be clicked. The main looper is idled after launch and
 * after the platform click so that posted work runs.
 */
package com.ss.android.newmedia.transition;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupMenu;

import com.ss.android.article.base.ui.BaseActionDialog;
import com.ss.android.newmedia.activity.browser.BrowserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import host.Screen;

/** The browser's share menu opens the share panel, and a platform chosen there gets the page's link. */
@RunWith(RobolectricTestRunner.class)
public class BrowserShareTest {

    @Test
    public void shareMenuSendsThePageLinkToTheChosenPlatform() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class);
        intent.setData(Uri.parse("https://news.example/today"));
        intent.putExtra("title", "Campus news");
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        // Lets work the activity posted during setup finish before its menu button is used.
        shadowOf(getMainLooper()).idle();

        activity.mRightBtn.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the menu's registered listener directly with the share item, since the popup's
        // items are not clicked through a view here.
        shadowOf(menu).getOnMenuItemClickListener()
                .onMenuItemClick(menu.getMenu().findItem(com.ss.android.common.R.id.share));

        assertTrue(ShadowDialog.getLatestDialog() instanceof BaseActionDialog);
        RecyclerView row = (RecyclerView) ShadowDialog.getLatestDialog()
                .findViewById(com.ss.android.article.share.R.id.share_row_top);
        // Without a layout pass the RecyclerView has no child views. Laying it out at 1080 by 400
        // with AT_MOST gives it room to bind its visible items.
        Screen.layOut(row, 1080, 400, View.MeasureSpec.AT_MOST);
        // Index 1 is the second item in the top row. Which platform that is depends on the panel's
        // item order.
        row.getChildAt(1).performClick();
        shadowOf(getMainLooper()).idle();

        // The share is expected as an ACTION_CHOOSER intent that wraps the real send intent in
        // EXTRA_INTENT.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The message text doubles as the failure message, so a mismatch shows what was sent. Only
        // its tail is checked: a space, then the page url with utm_campaign=webview added.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT),
                sent.getStringExtra(Intent.EXTRA_TEXT).endsWith(" https://news.example/today?utm_campaign=webview"));
    }
}
