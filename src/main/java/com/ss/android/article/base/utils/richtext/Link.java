package com.ss.android.article.base.utils.richtext;

/** A link found in a text: where it starts and ends in the text, and its address. */
public class Link {
    public final int start;
    public final int end;
    public final String url;

    public Link(int start, int end, String url) {
        this.start = start;
        this.end = end;
        this.url = url;
    }
}
