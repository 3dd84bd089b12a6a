/*
 * Marker type with no methods, returned by IMediaMakerDepend.getSendLayout.
 */
package com.ss.android.article.common.module;

public interface ISendLayout {
}
