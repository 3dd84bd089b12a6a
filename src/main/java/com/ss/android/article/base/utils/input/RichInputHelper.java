package com.ss.android.article.base.utils.input;

/**
 * Input of rich symbols (@ mentions, #topics#) in the publish editors.
 */
public class RichInputHelper {

    /** Shows the hints the rich input gives the user (e.g. a limit reached). */
    public interface HintCallback {
        void showHint(String hint);
    }
}
