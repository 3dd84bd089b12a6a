/*
 * An empty package-private class with no fields or methods.
 */
package com.bytedance.article.common.ui;

class SpanPlaceholder {
}
