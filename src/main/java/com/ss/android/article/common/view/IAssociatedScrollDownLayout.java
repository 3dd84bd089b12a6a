package com.ss.android.article.common.view;

/**
 * A page whose list a ScrollDownLayout around it follows: the page hands its list over.
 */
public interface IAssociatedScrollDownLayout {
    void associateScrollDownLayout();
}
