/*
 * One publisher entry: icon and text resources, type, and an optional remote title and icon URL.
 */
package com.ss.android.publish.entrance.ui;

public interface EntryItem2 {

    int getIconResId();

    int getTextResId();

    int getType();

    String getTitle();

    String getIconUrl();
}
