package com.ss.android.ad.model;

/** An ad as the server sends it with an item: its id (0 or less: none) and its log extra. */
public class AdModel {
    public long id;
    public String logExtra;
}
