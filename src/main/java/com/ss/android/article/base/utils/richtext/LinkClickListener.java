package com.ss.android.article.base.utils.richtext;

/** Told when a link of a parsed text is tapped. */
public interface LinkClickListener {
    void onClick(Link link);
}
