/*
 * Tracks @-mentions typed into an EditText so they can be sent along with the text. Each mention
 * records where its "@name" starts. MentionTextWatcher calls shiftMentions and
 * removeMentionsInRange as the user types or deletes, so those starts follow the text, and
 * insertMention adds new entries. Code that calls setText here sets ignoreChange first, so the
 * watcher skips its own bookkeeping for that change. The list stays ordered by start, and
 * getMentionUsers and toLinksJson turn it into an id list and a links JSON.
 */
package com.ss.android.article.lite.zhenzhen.util;

import android.text.SpannableString;
import android.widget.EditText;

import com.google.gson.Gson;
import com.ss.android.article.lite.zhenzhen.data.User;
import com.ss.android.article.lite.zhenzhen.data.ZZComments;

import java.util.ArrayList;
import java.util.List;

public class MentionEditor {
    /**
     * Set just before each setText made here. MentionTextWatcher sees it in onTextChanged, skips
     * adjusting mentions and clears it.
     */
    boolean ignoreChange = false;
    EditText editText;
    /**
     * Ordered by start; each entry covers name length + 1 characters, counting the leading '@'.
     */
    private List<Mention> mentions;
    private Gson gson;

    public MentionEditor(EditText editText) {
        this.editText=editText;
        init();
    }

    private void init() {
        gson = new Gson();
        mentions = new ArrayList<>();
        editText.addTextChangedListener(new MentionTextWatcher(this));
    }

    public List<User> getMentionedUsers() {
        List<User> list = new ArrayList<>();
        for (Mention mention : mentions) {
            list.add(mention.user);
        }
        return list;
    }

    /** The mentioned users' ids, comma separated. */
    public String getMentionUsers() {
        // Example: mentions with uids 7 and 9 give "7,9"; no mentions give an empty string.
        StringBuilder sb = new StringBuilder();
        for (Mention mention : mentions) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(mention.getUser().uid);
        }
        return sb.toString();
    }

    public void insertMention(User user) {
        // The mention begins at the cursor and spans '@' plus the name. Example: name "Ann" at
        // cursor 4 gives start 4 and end 8.
        int start = editText.getSelectionStart();
        int end = start + user.name.length() + 1;
        //插入
        shiftMentions(editText.getSelectionStart(), user.name.length() + 1);

        Mention mention = new Mention(start, end, user);
        // Mentions at or after the cursor were already moved past the insertion by shiftMentions,
        // so the new entry goes before the first one starting beyond the cursor, which keeps the
        // list sorted.
        int index = findMentionIndex(start);
        mentions.add(index, mention);
        String str = editText.getText().toString();
        String insertStr = String.format("@%s", user.name);
        String newStr = str.substring(0, start) + insertStr + str.substring(start, str.length());
        // Without the flag, the watcher would treat the inserted "@name" as typing and shift the
        // mentions a second time.
        ignoreChange = true;
        editText.setText(newStr);

        //展示@
        for (Mention mention1 : mentions) {
            // A span is built for each mention over start to start + name length + 1 and set back
            // into the field; each setText is guarded by its own ignoreChange, because the watcher
            // clears the flag after every change.
            SpannableString spannable = SpanUtils
                .createMentionSpan(mention1.getUser().name, editText, mention1.getStart(),
                    mention1.getStart() + mention1.getUser().name.length() + 1);
            ignoreChange = true;
            editText.setText(spannable);
        }

        // The keyboard is shown 200 ms later. The cursor move is posted so it runs after these
        // setText calls and lands just after the new mention, at end.
        editText.postDelayed(new ShowKeyboardRunnable(this), 200);
        //重置指针到新位置
        editText.post(new PositionSelector(this, end));
        editText.requestFocus();
    }

    public void clear(){
        // Only the tracking list is emptied; text already in the field is left as is.
        mentions.clear();
    }

    public String toLinksJson() {
        String result;
        if (mentions.size() == 0) {
            result = "{\"links\":[]}";
        } else {
            List<ZZComments.CommentsBean.Links.LinksBean> list = new ArrayList<>();
            for (Mention mention : mentions) {
                ZZComments.CommentsBean.Links.LinksBean links = new ZZComments.CommentsBean.Links.LinksBean();
                links.setLength(mention.getUser().name.length() + 1);
                links.setLink(String.format("sslocal://user_profile?uid=%d", mention.getUser().uid));
                links.setStart(mention.getStart());
                links.setType(1);
                list.add(links);
            }
            ZZComments.CommentsBean.Links links = new ZZComments.CommentsBean.Links();
            links.setLinks(list);
            result = gson.toJson(links);
        }
        return result;
    }

    /**
     * Returns the index of the first mention starting after start; for the first entry, an equal
     * start also counts. Returns size, which means append, when none qualifies. Example: starts 2
     * and 10 with start 5 give index 1.
     */
    private int findMentionIndex(int start) {
        for (int j = 0; j < mentions.size(); j++) {
            Mention mention = mentions.get(j);
            if (j == 0 && mention.getStart() >= start) {
                return j;
            }
            if (mention.getStart() > start) {
                return j;
            }
        }
        return mentions.size();
    }

    /**
     * Adds shift to every mention starting at or after offset. Example: a mention at 6 with 3
     * characters inserted at 4 moves to 9. Mentions starting before offset stay put.
     */
    final void shiftMentions(int offset, int shift) {
        for (Mention im : mentions) {

            if (im.getStart() >= offset) {
                im.setStart(im.getStart() + shift);
            }
        }
    }

    /**
     * Called after a deletion. offset is where it began, shift is how many characters went, and
     * origin is the text before it. A mention wholly inside the range is dropped. One that starts
     * inside and runs past the end is dropped, and the cut widens by its name length. One that
     * ends inside the range is dropped, and what remains of it is cut from the current text.
     * Mentions after the range move back by the cut length reached so far in the loop.
     */
    final void removeMentionsInRange(int offset, int shift, String origin) {
        int end = offset + shift;
        int newShift=shift;
        Mention mentionToUpdate = null;
        boolean update2 = false;
        List<Integer> list = new ArrayList<>();
        for (int j = 0; j < mentions.size(); j++) {
            Mention mention = mentions.get(j);
            if (mention.getStart() >= offset && mention.getStart() + mention.getUser().name.length()
                + 1 <= end) {
                list.add(j);
            } else if (mention.getStart() >= offset
                && mention.getStart() < end
                && mention.getStart() + mention.getUser().name.length()
                + 1 > end) {
                list.add(j);
                update2 = true;
                // Example: origin "ab@Ann c" with the mention at 2, deleting "b@" (offset 1, shift
                // 2) gives newShift 5, so origin loses "b@Ann" and becomes "a c".
                newShift=newShift + mention.getUser().name.length();
            } else if (mention.getStart() + mention.getUser().name.length() + 1 > offset
                && mention.getStart() + mention.getUser().name.length() + 1 <= end) {
                list.add(j);
                // Example: in "@Ann hi" with the mention at 0, a backspace on 'n' (offset 3, shift
                // 1) matches here, sets newShift to 4 and marks the mention for removal below.
                newShift = mention.getUser().name.length() + 1;
                mentionToUpdate = mention;
            } else if (mention.getStart() >= end
                && mention.getStart() + mention.getUser().name.length() + 1 > end) {
                mention.setStart(mention.getStart() - newShift);
            }
        }
        // Indexes are removed from the highest down, so each removal leaves the indexes still to
        // be removed unchanged.
        for (int j = list.size() - 1; j >= 0; j--) {
            mentions.remove((int)list.get(j));
        }
        if (update2) {
            // The text is rebuilt from origin rather than from the field, because the cut now
            // reaches past what the user deleted.
            String str = origin.substring(0, offset)
                + origin.substring(offset + newShift, origin.length());
            ignoreChange = true;
            editText.setText(str);
            for (Mention mention : mentions) {
                SpannableString spannableString = SpanUtils
                    .createMentionSpan(mention.getUser().name, editText, mention.getStart(),
                        mention.getStart()
                            + mention.getUser().name.length() + 1);
                ignoreChange = true;
                editText.setText(spannableString);
            }
            // The cursor goes back to where the deletion started, after the posted setText calls
            // have run.
            editText.post(new IndexSelector(this, offset));
        }
        if (mentionToUpdate != null) {
            // Continuing the backspace example: the field now holds "@An hi", and removing name
            // length (3) characters from start 0 leaves " hi", so the whole mention disappears
            // with one key press.
            String text = editText.getText().toString();
            String newStr = text.substring(0, mentionToUpdate.getStart())
                + text.substring(mentionToUpdate.getStart()
                + mentionToUpdate.getUser().name.length(), text.length());
            ignoreChange = true;
            editText.setText(newStr);
            for (Mention mention : mentions) {
                SpannableString spannableString = SpanUtils
                    .createMentionSpan(mention.getUser().name, editText, mention.getStart(),
                        mention.getStart() + mention.getUser().name.length() + 1);
                ignoreChange = true;
                editText.setText(spannableString);
            }
            editText.post(new ItemSelector(this, mentionToUpdate));
        }
    }

    /**
     * start is the index of the '@'; code that reads a mention's extent uses start plus name
     * length + 1.
     */
    class Mention {
        private int start;
        private int end;
        private User user;

        public Mention(int s, int e, User u) {
            start = s;
            end = e;
            user = u;
        }

        public int getStart() {
            return start;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public User getUser() {
            return user;
        }
    }
}
