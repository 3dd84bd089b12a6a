package com.ss.android.model;

/**
 * A cell of a feed list, as the impression log is told of it.
 */
public class CellRef {
    public Article article;
}
