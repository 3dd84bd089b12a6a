/*
 * Checks TTRichTextView's touch handling and line limits. setUp lays out "see the linked page
 * here" with a TouchableSpan over offsets 8 to 19 ("linked page"), whose callback appends to
 * opened, and a click listener that counts clicks. tap sends a short down and up at one character
 * on the first line. The tests check that a tap inside the span opens its URL and that a tap
 * beside it reaches the view only once setClickableForNotRichText(true) is set. The others check
 * the end ellipsis and the fold suffix under a two-line limit.
 */
package com.bytedance.article.common.ui.richtext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.ss.android.article.base.utils.span.TouchableSpan;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class TTRichTextViewTest {

    private static final String URL = "https://example.com/post/1";

    private Activity activity;
    private TTRichTextView view;
    private final List<String> opened = new ArrayList<>();
    private int clicks;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new TTRichTextView(activity);
        activity.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        SpannableString text = new SpannableString("see the linked page here");
        // The span's callback receives its URL on a tap; here it records it in opened.
        text.setSpan(new TouchableSpan(URL, opened::add, Color.BLUE, Color.RED), 8, 19,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(text);
        // Counts plain view clicks, kept apart from span taps.
        view.setOnClickListener(v -> clicks++);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger tap on the character at this offset. */
    private void tap(int offset) {
        Layout layout = view.getLayout();
        float x = view.getTotalPaddingLeft() + (layout.getPrimaryHorizontal(offset) + layout.getPrimaryHorizontal(offset + 1)) / 2;
        float y = view.getTotalPaddingTop() + (layout.getLineTop(0) + layout.getLineBottom(0)) / 2f;
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tapOnALinkOpensItsUrl() {
        // Offset 12 is the "e" in "linked", inside the span's 8 to 19.
        tap(12);

        assertEquals(1, opened.size());
        assertEquals(URL, opened.get(0));
    }

    @Test
    public void tapBesideTheLinksClicksTheViewOnlyWhenAllowed() {
        // Offset 1 is in "see", outside the span; by default such a tap does not click the view.
        tap(1);
        assertEquals(0, clicks);

        // With this set, a tap outside the links reaches the click listener, while opened stays
        // empty.
        view.setClickableForNotRichText(true);
        tap(1);
        assertEquals(1, clicks);
        assertTrue(opened.isEmpty());
    }

    @Test
    public void maxLinesEllipsizesTheEnd() {
        view.setMaxLines(2);
        view.setText("one line of text that goes on");

        assertEquals(2, view.getMaxLines());
        assertEquals(android.text.TextUtils.TruncateAt.END, view.getEllipsize());
    }

    @Test
    public void longTextOverTheLineLimitFoldsWithTheFullTextSuffix() {
        StringBuilder text = new StringBuilder();
        // 40 repeats of a 21-character phrase give 840 characters, far more than two lines hold.
        for (int i = 0; i < 40; i++) {
            text.append("a long line of words ");
        }
        view.setMaxLines(2);
        view.setText(text);

        String shown = view.getText().toString();
        // Over the limit, the shown text is cut and ends with the fold suffix string, so it is
        // shorter than the input.
        assertTrue(shown, shown.endsWith(activity.getString(com.ss.android.article.base.R.string.fold_ellipsis_suffix)));
        assertTrue(shown, shown.length() < text.length());
    }
}
