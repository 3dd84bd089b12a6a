/*
 * Subtype of PreloadTask that adds no members.
 */
package com.ss.android.article.base.feature.feed.data;

public interface PreloadJob extends PreloadTask
{
}
