package com.ss.android.article.common.model;

/**
 * The gender a user gives.
 */
public enum GenderType {
    UNKNOWN, MALE, FEMALE
}
