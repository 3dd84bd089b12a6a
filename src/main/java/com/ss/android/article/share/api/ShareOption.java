package com.ss.android.article.share.api;

/**
 * An option a share panel may offer: its id, icon and label (resources, or an icon address), whether
 * it shows as selected, and any extra value it carries.
 */
public interface ShareOption {
    int getItemId();

    int getIconId();

    int getTextId();

    boolean getStatus();

    Object getExtra();

    String getIconUrl();
}
