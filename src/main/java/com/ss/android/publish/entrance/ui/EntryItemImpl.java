/*
 * Entry whose resource ids and type are fixed at construction. Title and icon URL stay null until
 * setTitleAndUrl, which only JSON-built entries call; while they are null, the adapter shows the
 * resource ids instead.
 */
package com.ss.android.publish.entrance.ui;

public class EntryItemImpl implements EntryItem2 {

    private int iconResId;
    private int textResId;
    private int type;
    private String title;
    private String iconUrl;

    public EntryItemImpl(int iconResId, int textResId, int type) {
        this.iconResId = iconResId;
        this.textResId = textResId;
        this.type = type;
    }

    @Override
    public int getIconResId() {
        return iconResId;
    }

    /**
     * Empty strings behave like null here, because the adapter checks with TextUtils.isEmpty.
     */
    public void setTitleAndUrl(String title, String iconUrl) {
        this.title = title;
        this.iconUrl = iconUrl;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public int getTextResId() {return textResId;}

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getIconUrl() {return iconUrl;}
}
