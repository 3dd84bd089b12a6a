/*
 * Declares an empty public class with no fields or methods.
 */
package com.ss.android.article.lite.zhenzhen.util;

public class PlaceholderUtil {}
