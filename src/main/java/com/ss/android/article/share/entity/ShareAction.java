package com.ss.android.article.share.entity;

/**
 * The places a share can go. A screen may give an action its own label (textId, a string resource).
 */
public enum ShareAction {
    wx,
    wxtimeline,
    text;

    public int textId;
}
