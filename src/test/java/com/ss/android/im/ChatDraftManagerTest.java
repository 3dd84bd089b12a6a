/*
 * Stores drafts through ChatDraftManager.inst, reads them back by session id and counts listener
 * calls. Putting the same text twice is announced once, so three puts give two announcements.
 */
package com.ss.android.im;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** A chat's unsent text is kept per session, and listeners hear only real changes. */
@RunWith(RobolectricTestRunner.class)
public class ChatDraftManagerTest {

    @Test
    public void draftIsKeptPerSessionAndOnlyChangesAreAnnounced() {
        ChatDraftManager drafts = ChatDraftManager.inst(RuntimeEnvironment.application);
        final List<String> heard = new ArrayList<>();
        // Each announcement is recorded as session id, colon, draft.
        drafts.registerDraftChangeListener((sessionId, draft) -> heard.add(sessionId + ":" + draft));

        assertNull(drafts.queryDraft("42"));
        drafts.putDraft("42", "hello");
        // Same text again: no announcement.
        drafts.putDraft("42", "hello");
        drafts.putDraft("42", "hello there");

        assertEquals("hello there", drafts.queryDraft("42"));
        assertNull(drafts.queryDraft("43"));
        // A new manager reads what the first one stored.
        assertEquals("hello there", ChatDraftManager.inst(RuntimeEnvironment.application).queryDraft("42"));
        // hello, then hello there; the repeated hello adds nothing.
        assertEquals(2, heard.size());
        assertEquals("42:hello there", heard.get(1));
    }
}
