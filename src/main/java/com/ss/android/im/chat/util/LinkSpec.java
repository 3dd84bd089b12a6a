package com.ss.android.im.chat.util;

/** A URL found in a message's text and where it stands in that text. */
public class LinkSpec {
    public String url;
    public int start;
    public int end;
}
