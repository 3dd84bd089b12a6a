package com.ss.android.article.base.feature.feed.data;

/**
 * A reason the reader can pick when disliking a feed cell.
 */
public class FilterWord {
    public final String id;
    public final String word;
    public boolean selected;

    public FilterWord(String id, String word, boolean selected) {
        this.id = id;
        this.word = word;
        this.selected = selected;
    }
}
