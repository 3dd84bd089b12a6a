package com.ss.android.article.base.feature.update.model;

/** An item as a list row shows it, with the notice text shown in place of its time and source, if any. */
public class UpdateItemPage<T> {
    public final T item;
    public String text;

    public UpdateItemPage(T item) {
        this.item = item;
    }
}
