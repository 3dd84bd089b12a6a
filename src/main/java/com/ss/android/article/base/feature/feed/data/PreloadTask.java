/*
 * Empty generic interface; its PARAM type parameter is declared but not used here.
 */
package com.ss.android.article.base.feature.feed.data;

public interface PreloadTask<PARAM> {

}
