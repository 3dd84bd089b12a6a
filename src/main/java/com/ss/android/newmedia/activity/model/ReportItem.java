package com.ss.android.newmedia.activity.model;

/** One reason the user can pick when reporting content: a server type code and its label. */
public class ReportItem {
    public int type;
    public String text;

    /** A usable reason has a positive type and a label to show. */
    public boolean isValid() {
        return type > 0 && text != null && text.length() > 0;
    }
}
