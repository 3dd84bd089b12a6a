/*
 * Empty interface with no members; types mark themselves by implementing it.
 */
package com.ss.android.article.common.model.ugc;

public interface UgcMarker {
}
