/*
 * Tests writing an impression in two steps, text and then emoji, and reading it back on the
 * profile's impression list. The contribute screen sends nothing while the text is empty. After
 * the text is confirmed it loads eight emojis, and the submit button `R.id.l4` becomes enabled
 * once one is picked. The gathered page for the signed-in user must then show the impression text
 * with a count of one person.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.ss.android.quanquan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import host.Screen;
import server.Net;
import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Writing an impression with an emoji, and the list of impressions gathered on a profile. */
@RunWith(RobolectricTestRunner.class)
public class ImpressionPagesTest {
    private State.User me;

    @Before
    public void setUp() {
        me = MineTestSupport.signedIn("13800000041", "小明");
    }

    /**
     * Measures and lays out a view at 1080×1920 with exact sizes, so list views create their child
     * views and these can be clicked or searched.
     */
    private static void layOut(View v) {
        Screen.layOut(v, 1080, 1920, View.MeasureSpec.EXACTLY);
    }

    @Test
    public void contributedImpressionIsGatheredOnTheProfile() {
        ContributeImpressionActivity activity = Robolectric.buildActivity(ContributeImpressionActivity.class).setup().get();
        // Submit starts disabled, because no emoji has been chosen yet.
        assertTrue(!activity.findViewById(R.id.l4).isEnabled());
        ((EditText) activity.findViewById(R.id.a4v)).setText("可爱");
        // Confirming the typed text moves on to the emoji step, which loads its emoji list.
        activity.findViewById(com.ss.android.im.R.id.confirm_btn).performClick();
        Net.settle();

        RecyclerView emojis = activity.findViewById(R.id.a4z);
        assertEquals(8, emojis.getAdapter().getItemCount());
        layOut(emojis);
        // The emoji at adapter position 2 is expected to be sent as `emoji_id` "3".
        emojis.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertTrue(activity.findViewById(R.id.l4).isEnabled());
        activity.findViewById(R.id.l4).performClick();
        Net.settle();
        assertEquals("3", Net.last("/zhenzhen/yinxiang/submit/").param("emoji_id"));
        assertTrue(activity.isFinishing());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GatheredImpressionActivity.class)
                .putExtra("user_id", me.uid).putExtra("name", "小明");
        GatheredImpressionActivity gathered = Robolectric.buildActivity(GatheredImpressionActivity.class, intent).setup().get();
        Net.settle();
        ListView list = gathered.findViewById(com.ss.android.im.R.id.listview);
        layOut(list);
        assertNotNull(MineTestSupport.findText(list, "可爱"));
        // "1人觉得" is the count line for an impression given by a single user.
        assertNotNull(MineTestSupport.findText(list, "1人觉得"));
    }

    @Test
    public void emptyImpressionIsNotTakenFurther() {
        ContributeImpressionActivity activity = Robolectric.buildActivity(ContributeImpressionActivity.class).setup().get();
        activity.findViewById(com.ss.android.im.R.id.confirm_btn).performClick();
        Net.settle();
        assertEquals("你还没有输入印象呢", ShadowToast.getTextOfLatestToast());
        // An empty impression shows a toast and never reaches the emoji step, so no emoji list
        // request is sent.
        assertNull(Net.last("/zhenzhen/yinxiang/emoji_list/"));
    }
}
