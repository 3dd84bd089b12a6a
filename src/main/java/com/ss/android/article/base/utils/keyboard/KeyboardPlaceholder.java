/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.ss.android.article.base.utils.keyboard;

class KeyboardPlaceholder {
}
