package com.ss.android.action.model.entity;

/** A user's action on an item (a digg, a share...) as a tip names it. */
public class UserAction {
    public long userId;
    public String userName;
    public int action;
}
