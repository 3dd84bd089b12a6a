/*
 * Runnable that, when run, sets the holder's editText selection to the stored position as a
 * collapsed cursor.
 */
package com.ss.android.article.lite.zhenzhen.util;

class PositionSelector implements Runnable {
    final MentionEditor holder;
    final int position;

    PositionSelector(MentionEditor holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void run() {
        holder.editText.setSelection(position);
    }
}
