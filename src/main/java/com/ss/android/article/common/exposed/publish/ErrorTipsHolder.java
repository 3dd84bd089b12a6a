/*
 * Contract for an object that stores an error notice text and gives it back.
 */
package com.ss.android.article.common.exposed.publish;

public interface ErrorTipsHolder  {
    void setErrorTips(String notice);
    String getErrorTips();
}
