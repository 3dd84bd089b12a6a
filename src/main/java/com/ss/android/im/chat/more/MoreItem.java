package com.ss.android.im.chat.more;

/**
 * One action of the chat's "more" sheet. The label is a string resource (text) or, when text is
 * 0, textStr; the icon a drawable resource (icon) or, when icon is 0, an image URL (iconUrl).
 * status marks the action as on (for example: already blocked).
 */
public class MoreItem {
    public int actionId;
    public int icon;
    public String iconUrl;
    public int text;
    public String textStr;
    public boolean status;
}
