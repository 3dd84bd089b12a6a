/*
 * Launches BrowserActivity through Robolectric with an intent from open, then checks its title
 * view, the fragment it attaches, and whether it finishes. The intent's data uri is expected to
 * reach the fragment's arguments as bundle_url, and its title extra to reach the title view. A
 * separate test routes an sslocal webview link through UrlRouter and reads which activity was
 * started next.
 */
package com.ss.android.newmedia.activity.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.ss.android.article.base.feature.app.schema.AdsAppActivity;
import com.ss.android.common.R;
import com.ss.android.newmedia.activity.route.UrlRouter;
import com.ss.android.newmedia.transition.BrowserFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** The in-app browser shows the page its intent names under the given title, and refuses a bad url; the app's own links open its screen. */
@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {

    /**
     * Every launch carries the same title extra, so only the data uri differs between tests.
     */
    private static Intent open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class);
        intent.setData(Uri.parse(url));
        intent.putExtra("title", "Campus news");
        return intent;
    }

    @Test
    public void opensThePageInABrowserFragment() {
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class,
                open("https://news.example/today")).setup().get();

        assertEquals("Campus news", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        // The fragment is looked up by the tag the activity adds it under. A null result fails the
        // instanceof check below.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("browser_fragment_tag");
        assertTrue(fragment instanceof BrowserFragment);
        assertEquals("https://news.example/today", fragment.getArguments().getString("bundle_url"));
    }

    @Test
    public void invalidUrlClosesTheScreen() {
        // Uri.parse("not a url") yields a uri with no scheme, since the text has no colon. The
        // activity is expected to finish during setup rather than show it.
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class,
                open("not a url")).setup().get();

        assertTrue(activity.isFinishing());
    }

    @Test
    public void ownWebviewLinkWithoutAPageStillOpensTheAppsScreen() {
        // The link gives only a title and no page url. openUrl is still expected to return true
        // and start AdsAppActivity.
        assertTrue(UrlRouter.openUrl(RuntimeEnvironment.getApplication(), "sslocal://webview?title=News", null, 0, false));
        assertEquals(AdsAppActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
