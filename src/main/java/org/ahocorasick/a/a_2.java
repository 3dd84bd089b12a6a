package org.ahocorasick.a;

/**
 * One keyword match in a text: the keyword and where it starts and ends (both inclusive).
 */
public class a_2 {
    private final int start;
    private final int end;
    private final String keyword;

    public a_2(int start, int end, String keyword) {
        this.start = start;
        this.end = end;
        this.keyword = keyword;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public String getKeyword() {
        return keyword;
    }
}
