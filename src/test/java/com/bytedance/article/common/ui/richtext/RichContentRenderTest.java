/*
 * Checks SpanRenderer on a RichContent. A link range becomes one WebLinkSpan, and tapping inside
 * it opens the browser activity with the link's URL. An image range becomes a DraweeSpan drawn at
 * half its pixel size, in dp.
 */
package com.bytedance.article.common.ui.richtext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.bytedance.article.common.ui.DraweeSpan;
import com.bytedance.article.common.ui.richtext.model.Image;
import com.bytedance.article.common.ui.richtext.model.Link;
import com.bytedance.article.common.ui.richtext.model.RichContent;
import com.bytedance.article.common.ui.richtext.spans.SpanRenderer;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.base.utils.span.WebLinkSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;

/**
 * Native graphics give real text measurement, so the tap coordinates land on the intended
 * character.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class RichContentRenderTest {

    @Test
    public void linkOfTheContentOpensItsPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Links open from the screen the app knows as current, as the main screen records itself.
        AppContext.getInstance().attachContext(activity);
        TTRichTextView view = new TTRichTextView(activity);
        activity.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        RichContent content = new RichContent();
        Link link = new Link();
        // Start 4 and length 12 cover offsets 4 to 16, the words "the web page".
        link.start = 4;
        link.length = 12;
        link.link = "https://example.com/post/1";
        link.type = Link.TYPE_EXTERNAL_LINK;
        content.links.add(link);
        SpannableString text = new SpannableString("see the web page now");

        // Adds the spans to text in place before it is shown.
        SpanRenderer.getInstance().render(text, content);
        view.setText(text);
        shadowOf(Looper.getMainLooper()).idle();

        WebLinkSpan[] spans = ((Spanned) view.getText()).getSpans(0, view.length(), WebLinkSpan.class);
        assertEquals(1, spans.length);
        assertEquals(4, ((Spanned) view.getText()).getSpanStart(spans[0]));
        assertEquals(16, ((Spanned) view.getText()).getSpanEnd(spans[0]));

        Layout layout = view.getLayout();
        // x is midway across character 8, the "w" inside the link; total padding is added because
        // layout positions leave it out.
        float x = view.getTotalPaddingLeft() + (layout.getPrimaryHorizontal(8) + layout.getPrimaryHorizontal(9)) / 2;
        float y = view.getTotalPaddingTop() + (layout.getLineTop(0) + layout.getLineBottom(0)) / 2f;
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 50 ms after the down, making a short tap rather than a long press.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();

        // Robolectric records started activities instead of launching them, so the link's intent
        // can be read back.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.ss.android.newmedia.activity.browser.BrowserActivity", opened.getComponent().getClassName());
        assertTrue(opened.getDataString().startsWith("https://example.com/post/1"));
        // The URL is the link with a from_external_link=1 parameter appended.
        assertTrue(opened.getDataString().contains("from_external_link=1"));
    }

    @Test
    public void imageOfTheContentIsDrawnAtHalfItsSizeInDp() {
        RichContent content = new RichContent();
        Image image = new Image();
        // Offset 4 is the no-break space, the one character the image replaces.
        image.start = 4;
        image.length = 1;
        image.url = "https://example.com/pic.png";
        // 200 by 120 pixels is drawn as 100 by 60 dp, e.g. 200 by 120 px at density 2.
        image.width = 200;
        image.height = 120;
        content.images = new ArrayList<>();
        content.images.add(image);
        SpannableString text = new SpannableString("see \u00a0 here");

        SpanRenderer.getInstance().render(text, content);

        DraweeSpan[] spans = text.getSpans(0, text.length(), DraweeSpan.class);
        assertEquals(1, spans.length);
        assertEquals(4, text.getSpanStart(spans[0]));
        assertEquals("https://example.com/pic.png", spans[0].getUri());
        float density = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density;
        // getSize gives the drawn width; a delta of 1 absorbs rounding.
        assertEquals(Math.round(100 * density), spans[0].getSize(new TextPaint(), text, 4, 5, null), 1);
        assertEquals(Math.round(60 * density), spans[0].getDrawable().getBounds().height(), 1);
    }
}
