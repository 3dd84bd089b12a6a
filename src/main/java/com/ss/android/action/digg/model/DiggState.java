package com.ss.android.action.digg.model;

/** Whether the reader has digged an item, and its digg count, as a page shows them. */
public class DiggState {
    public boolean digged;
    public int diggCount;
}
