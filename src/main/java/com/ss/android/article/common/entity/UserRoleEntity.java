package com.ss.android.article.common.entity;

/**
 * A user's role as the server sends it: its name and badge type (1 red, 2 yellow, 3 blue).
 */
public class UserRoleEntity {
    public String role_name;
    public int role_display_type;
}
