/*
 * Checks how RichTextWatcher keeps a RichContent's link list in step with edits to an EditText.
 * setUp fills the field with a sentence holding a mention and a web link, and registers both as
 * Link objects in the shared content. Only then does it attach the watcher, whose callback hands
 * back that same content. Each test edits the Editable directly, then reads the same Link objects,
 * because the watcher moves or drops them in place.
 */
package com.bytedance.article.common.ui.richtext.textwatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.Editable;
import android.widget.EditText;

import com.bytedance.article.common.ui.richtext.model.Link;
import com.bytedance.article.common.ui.richtext.model.RichContent;
import com.bytedance.article.common.ui.richtext.spans.LinkSpanApplier;
import com.ss.android.article.base.utils.span.WebLinkSpan;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RichTextWatcherTest {

    private EditText editText;
    /**
     * Shared with the watcher through getContent, so its link list is both what the watcher edits
     * and what the tests inspect.
     */
    private final RichContent content = new RichContent();
    private Link mention;
    private Link web;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        editText = new EditText(activity);
        activity.setContentView(editText);
        // Set before the watcher is added, so this initial text triggers no edit handling.
        editText.setText("hi @Alice see https://example.com ok");
        // Start 3 and length 6 cover the mention, indices 3 through 8 of the text above.
        mention = link(3, 6, Link.TYPE_AT);
        // Start 14 and length 19 cover the whole URL, indices 14 through 32, leaving " ok" after
        // it.
        web = link(14, 19, Link.TYPE_EXTERNAL_LINK);
        content.links.add(mention);
        content.links.add(web);
        editText.addTextChangedListener(new RichTextWatcher(activity, editText, new RichTextWatcher.ContentCallback() {
            @Override
            public RichContent getContent() {
                return content;
            }

            @Override
            public void onTextEdited(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void onAfterTextChanged(Editable s) {
            }
        }, 0));
    }

    private static Link link(int start, int length, int type) {
        Link link = new Link();
        link.start = start;
        link.length = length;
        link.type = type;
        return link;
    }

    @Test
    public void typingBeforeLinksMovesThemAlong() {
        // Three characters inserted at 0 lie before both links, so each start grows by 3: 3
        // becomes 6 and 14 becomes 17.
        editText.getText().insert(0, "oh ");

        assertEquals(6, mention.start);
        assertEquals(17, web.start);
        assertEquals("oh hi @Alice see https://example.com ok", editText.getText().toString());
    }

    @Test
    public void deletingTheLastCharacterOfAMentionDeletesAllOfIt() {
        // Removes index 8, the mention's last character, and the watcher then takes out the rest
        // of the mention, leaving two spaces. The web link's start drops by the mention's 6
        // characters, from 14 to 8.
        editText.getText().delete(8, 9);

        assertEquals("hi  see https://example.com ok", editText.getText().toString());
        assertEquals(1, content.links.size());
        assertEquals(8, content.links.get(0).start);
    }

    @Test
    public void typingInsideALinkBreaksIt() {
        // Index 5 falls inside the mention (3 to 8), so the mention is dropped. The web link after
        // it shifts by the one inserted character to 15.
        editText.getText().insert(5, "x");

        assertTrue(!content.links.contains(mention));
        assertEquals(15, web.start);
    }

    @Test
    public void deletingInsideALinkTakesItsSpanOff() {
        // The span is applied first so the test can show that the deletion removes it along with
        // the link.
        new LinkSpanApplier().apply(editText.getText(), web);

        // Index 20 lies inside the web link's range of 14 to 32.
        editText.getText().delete(20, 21);

        assertTrue(!content.links.contains(web));
        assertEquals(0, editText.getText().getSpans(0, editText.length(), WebLinkSpan.class).length);
    }
}
