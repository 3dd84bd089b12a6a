package com.ss.android.article.common.model;

/**
 * The colour a user's role badge shows in.
 */
public enum UserRoleDisplayType {
    RED, YELLOW, BLUE
}
