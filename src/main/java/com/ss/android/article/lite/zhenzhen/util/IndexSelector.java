/*
 * Runnable that, when run, places the cursor of the holder's editText at the stored character
 * index.
 */
package com.ss.android.article.lite.zhenzhen.util;

class IndexSelector implements Runnable {
    final MentionEditor holder;
    final int position;

    IndexSelector (MentionEditor holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void run() {
        holder.editText.setSelection(position);
    }
}
