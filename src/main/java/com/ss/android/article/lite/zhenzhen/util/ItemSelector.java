/*
 * Runnable that, when run, places the cursor of the holder's editText at the stored mention's
 * start, which is read at run time.
 */
package com.ss.android.article.lite.zhenzhen.util;

class ItemSelector implements Runnable {
    final MentionEditor holder;
    final MentionEditor.Mention position;

    ItemSelector (MentionEditor holder, MentionEditor.Mention position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void run() {
        holder.editText.setSelection(position.getStart());
    }
}
