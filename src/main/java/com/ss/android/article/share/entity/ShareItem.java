package com.ss.android.article.share.entity;

/**
 * One item of a share panel: which channel or action it is (itemId), its icon and label (resources,
 * or a text and an icon address), whether it shows as selected, and any extra value of the option.
 */
public class ShareItem {
    public int itemId;
    public int iconId;
    public int textId;
    public String text;
    public String iconUrl;
    public boolean selected;
    public Object extra;
    /** The option the item was made from. */
    public Object option;
}
