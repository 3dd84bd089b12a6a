/*
 * Empty package-private class with no fields or methods.
 */
package com.bytedance.article.common.impression;

class ImpressionMarker {
}
