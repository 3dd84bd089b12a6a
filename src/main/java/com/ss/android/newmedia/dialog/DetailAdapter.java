package com.ss.android.newmedia.dialog;

/** What a detail page's dialogs are told about the page they belong to (its origin, say). */
public interface DetailAdapter {
}
