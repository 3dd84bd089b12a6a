/*
 * Walks the feedback flow end to end. It signs in, opens the settings screen, clicks its feedback
 * entry, builds FeedbackActivity from the intent that click started, types text and sends it. A
 * fake mail app is registered first so that an ACTION_SENDTO intent with a mailto: uri resolves.
 * The test then checks the intent the form starts and that the form closes.
 */
package com.ss.android.newmedia.feedback;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.ss.android.article.lite.zhenzhen.mine.ZZSettingActivty;
import com.ss.android.quanquan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The feedback form, opened from the settings page: the typed text goes to the mail composer. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Test
    public void settingsEntryOpensFormWhichHandsTheTextToTheMailComposer() {
        Net.signInApp("13800000091", "小红");
        // Registers one activity that answers ACTION_SENDTO with a mailto: uri, so a package
        // manager query for a mail composer finds a match.
        ResolveInfo mail = new ResolveInfo();
        mail.activityInfo = new ActivityInfo();
        mail.activityInfo.packageName = "mail.app";
        mail.activityInfo.name = "mail.app.Compose";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), mail);

        ZZSettingActivty settings = Robolectric.buildActivity(ZZSettingActivty.class).setup().get();
        settings.findViewById(R.id.tv_feedback).performClick();
        Intent open = shadowOf(settings).getNextStartedActivity();
        assertEquals(new ComponentName(settings, FeedbackActivity.class), open.getComponent());

        // The form is built from the exact intent the settings click produced, so any extras on
        // that intent reach the form.
        FeedbackActivity form = Robolectric.buildActivity(FeedbackActivity.class, open).setup().get();
        // Spaces are typed on both ends on purpose. The sent text is expected trimmed: '  The map
        // page is blank  ' becomes 'The map page is blank'.
        form.input.setText("  The map page is blank  ");
        form.send();
        Intent sent = shadowOf(form).getNextStartedActivity();
        assertNotNull(sent);
        assertEquals(Intent.ACTION_SENDTO, sent.getAction());
        assertEquals("The map page is blank", sent.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(form.isFinishing());
    }
}
