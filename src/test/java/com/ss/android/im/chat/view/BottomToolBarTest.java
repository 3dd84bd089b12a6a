/*
 * Builds the input bar on its own, with no activity, and records what it hands to its send
 * listener. Whitespace-only text must not reach the listener, while typed text goes out once and
 * the draft is left empty.
 */
package com.ss.android.im.chat.view;

import android.widget.EditText;

import com.ss.android.im.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The chat's input bar sends what was typed and clears it; blank text is not sent. */
@RunWith(RobolectricTestRunner.class)
public class BottomToolBarTest {

    @Test
    public void sendsTypedTextAndRefusesBlankText() {
        BottomToolBar bar = new BottomToolBar(RuntimeEnvironment.application);
        final List<String> sent = new ArrayList<>();
        // The list's add method is the listener, so each send leaves one entry.
        bar.setSendListener(sent::add);
        EditText edit = (EditText) bar.findViewById(R.id.edit_message);

        // Three spaces count as blank text, so the tap must send nothing.
        edit.setText("   ");
        bar.findViewById(R.id.btn_send_message).performClick();
        assertTrue(sent.isEmpty());

        edit.setText("hi there");
        bar.findViewById(R.id.btn_send_message).performClick();
        assertEquals(1, sent.size());
        assertEquals("hi there", sent.get(0));
        // After a send the draft is empty, not the typed text.
        assertEquals("", bar.getDraft());
    }
}
