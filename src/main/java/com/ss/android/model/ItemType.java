package com.ss.android.model;

/**
 * The kinds of item the app shows and acts on (digg, favour, share...).
 */
public enum ItemType {
    ARTICLE(1), ESSAY(2), TOPIC(3);

    private final int value;

    ItemType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
