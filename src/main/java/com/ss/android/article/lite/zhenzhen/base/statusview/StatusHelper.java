/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.ss.android.article.lite.zhenzhen.base.statusview;

class StatusHelper {
}
