/*
 * Uses EmojiRepository's emoji set with EmojiInputView and EmojiBoard. An inserted emoji becomes
 * its bracketed name in the text, covered by one EmojiImageSpan, with the cursor after it. A board
 * bound through EmojiBinder still lets the input insert and delete. recordUsage reorders the list
 * by how often each known name appears in sent text.
 */
package com.ss.android.emoji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.text.Editable;

import com.ss.android.emoji.binding.EmojiBinder;
import com.ss.android.emoji.model.EmojiModel;
import com.ss.android.emoji.view.EmojiBoard;
import com.ss.android.emoji.view.EmojiImageSpan;
import com.ss.android.emoji.view.EmojiInputView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The emoji board types into its input view, and the emojis sent most come first on the board. */
@org.robolectric.annotation.Config(application = android.app.Application.class)
@RunWith(RobolectricTestRunner.class)
public class EmojiBoardTest {

    @Test
    public void insertedEmojiIsItsNameShownAsPicture() {
        Application app = RuntimeEnvironment.application;
        EmojiInputView input = new EmojiInputView(app);
        input.setText("ab");
        // The cursor sits between a and b, so the emoji goes in at index 1.
        input.setSelection(1);
        EmojiModel smile = EmojiRepository.getInstance(app).getEmoji("[微笑]");

        input.insertEmoji(smile);

        Editable text = input.getText();
        assertEquals("a[微笑]b", text.toString());
        EmojiImageSpan[] spans = text.getSpans(0, text.length(), EmojiImageSpan.class);
        assertEquals(1, spans.length);
        assertEquals(1, text.getSpanStart(spans[0]));
        // The name is four characters, so a span starting at 1 ends at 5, and the cursor moves to
        // 5.
        assertEquals(5, text.getSpanEnd(spans[0]));
        assertEquals(5, input.getSelectionStart());
    }

    @Test
    public void boardBoundToInputDeletesAndInserts() {
        Application app = RuntimeEnvironment.application;
        EmojiInputView input = new EmojiInputView(app);
        EmojiBoard board = new EmojiBoard(app);
        EmojiBinder.create(app).setEditText(input).setBoard(board);
        input.setText("x");
        input.setSelection(1);

        input.insertEmoji(EmojiRepository.getInstance(app).getEmoji("[酷]"));
        assertEquals("x[酷]", input.getText().toString());
        input.deleteEmoji();
        // This checks only that the text got shorter, not how much deleteEmoji removed.
        assertTrue(input.getText().length() < "x[酷]".length());
    }

    @Test
    public void mostSentEmojiComesFirst() {
        Application app = RuntimeEnvironment.application;
        EmojiRepository repo = EmojiRepository.getInstance(app);
        List<EmojiModel> before = repo.getEmojiList();
        // With no usage recorded, the list starts with this emoji.
        assertEquals("[微笑]", before.get(0).getValue());

        // Counts [亲亲] twice and [酷] once; [unknown] is not in the set and changes nothing, so the
        // list keeps its size.
        repo.recordUsage("hi [亲亲][亲亲] and [酷] [unknown]", 0L, 0L);

        List<EmojiModel> after = repo.getEmojiList();
        assertEquals("[亲亲]", after.get(0).getValue());
        assertEquals("[酷]", after.get(1).getValue());
        // The former first emoji drops to third, right after the two that were used.
        assertEquals("[微笑]", after.get(2).getValue());
        assertEquals(before.size(), after.size());
    }
}
