/*
 * Gives edit helpers the content being edited and a current link, which EditLinkAdjuster skips on
 * insertion and then clears.
 */
package com.bytedance.article.common.ui.richtext.textwatcher;

import com.bytedance.article.common.ui.richtext.model.Link;
import com.bytedance.article.common.ui.richtext.model.RichContent;

public interface RichTextHost {
    RichContent getContent();

    void setCurrentLink(Link link);

    Link getCurrentLink();
}
