/*
 * Context wrapper base that also carries an ActionCallback, so code holding only a Context can
 * check for it and call onAction.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.content.Context;
import android.content.ContextWrapper;

public abstract class ContextWrapperBase extends ContextWrapper implements ActionCallback {
    public ContextWrapperBase(Context base) {
        super(base);
    }
}
