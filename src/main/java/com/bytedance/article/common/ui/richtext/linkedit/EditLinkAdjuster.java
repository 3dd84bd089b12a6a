/*
 * Keeps the link list of the host's content in step with edits to the EditText, using the start,
 * before and count values of a text change. Each edit is treated as an insertion, a deletion or a
 * same-length replacement. A link the edit reaches into is dropped from the list, together with
 * the WebLinkSpans in the touched range. Links wholly after the edit shift by count minus before.
 * After each pass the host's current link is cleared, and a deletion ending exactly at a link's
 * end also deletes the rest of that link's text.
 */
package com.bytedance.article.common.ui.richtext.linkedit;

import android.text.Editable;
import android.widget.EditText;

import com.bytedance.article.common.ui.richtext.model.Link;
import com.bytedance.article.common.ui.richtext.textwatcher.RichTextHost;
import com.ss.android.article.base.utils.span.WebLinkSpan;

import java.util.Iterator;

public class EditLinkAdjuster {
    private EditText editText;
    private RichTextHost host;

    public EditLinkAdjuster(EditText editText, RichTextHost host) {
        this.editText = editText;
        this.host = host;
    }

    /**
     * Strips each WebLinkSpan overlapping start..end from the editable; an empty or reversed
     * range, or a null editable, changes nothing.
     */
    private void removeLinkSpans(EditText editText, int start, int end) {
        if (start >= end) {
            return;
        }
        Editable editable = editText.getEditableText();
        WebLinkSpan[] spans;

        if (editable != null) {
            spans = editable.getSpans(start, end, WebLinkSpan.class);

            for (WebLinkSpan span : spans) {
                editable.removeSpan(span);
            }
        }
    }

    public void adjustLinks(int start, int before, int count) {
        if (host == null || host.getContent() == null || host.getContent().links == null || host.getContent().links.size() == 0) {
            return;
        }
        Iterator<Link> iterator = host.getContent().links.iterator();
        int startDeleteTextPosition = -1; // 是否需要删除文本
        if (count > before) {
            while (iterator.hasNext()) {
                Link link = iterator.next();
                // The host's current link is left untouched while text is inserted.
                if (link != host.getCurrentLink()) {
                    int linkStart = link.start;
                    int linkEnd = link.start + link.length;
                    if (start > linkStart && start < linkEnd) { // 在链接中间插入
                        iterator.remove();
                        removeLinkSpans(editText, start, start + count); // 删除多余的span
                    } else if (start < linkStart) { // 在链接左边插入
                        if (start + before > linkStart) {
                            iterator.remove();
                            removeLinkSpans(editText, start, start + count); // 删除多余的span
                        } else {
                            // Example: a link at 10 with length 5 and three chars typed at 4 with
                            // before 0; start plus before is 4, not past 10, so the link moves to
                            // 13, and its original start moves by the same amount.
                            link.start += (count - before);
                            link.originalStart += (count - before);
                        }
                    } else if (start == linkStart) {
                        if (before > 0) { // 清掉替换的那部分链接文字
                            iterator.remove();
                            removeLinkSpans(editText, start, start + count); // 删除多余的span
                        } else {
                            link.start += (count - before);
                            link.originalStart += (count - before);
                        }
                    }
                }
            }
        } else if (count < before) {
            // 清除包含该区域的链接
            int end = start + before;
            while (iterator.hasNext()) {
                Link link = iterator.next();
                int linkStart = link.start;
                int linkEnd = link.start + link.length;
                if ((start > linkStart && start < linkEnd) || ((start <= linkStart) && (end > linkStart))) {
                    iterator.remove();
                    // The span is taken off what is left of the link's text after the deletion.
                    removeLinkSpans(editText, Math.min(start, linkStart), Math.max(start, linkEnd - before) + count); // 删除多余的span
                    // Example: link 10..15 and one char deleted at 14, so end is 15; the span
                    // range is 10..14, the marker becomes 10, and text 10..14 is deleted below,
                    // removing the whole link.
                    if (end == linkEnd && link.type <= Link.TYPE_EXTERNAL_LINK) {
                        // 从链接末尾删除,补充删除链接的文本
                        startDeleteTextPosition = end - link.length;
                    }
                } else if (end <= linkStart) {
                    // Example: two chars deleted at 3 give end 5, which is at or before 10, so the
                    // link moves from 10 to 8.
                    link.start -= (before - count);
                    link.originalStart -= (before - count);
                }
            }
        } else if (before == count) {
            // 清除包含该区域的链接
            int end = start + before;
            while (iterator.hasNext()) {
                Link link = iterator.next();
                int linkStart = link.start;
                // The end is taken one past the link, so a replacement starting right at the
                // link's end also drops it.
                int linkEnd = link.start + link.length + 1;
                if ((start > linkStart && start < linkEnd) || ((start <= linkStart) && (end > linkStart))) {
                    iterator.remove();
                    removeLinkSpans(editText, start, start + count); // 删除多余的span
                }
            }
        }

        host.setCurrentLink(null);
        // Text is deleted only when the marker was set and lies before the edit start; it runs
        // from the marker to the edit start, after the loop and after the current link is cleared.
        if (startDeleteTextPosition >= 0 && startDeleteTextPosition < start) {
            editText.getText().delete(startDeleteTextPosition, start);
        }
    }
}
