/*
 * Animates the publish editor layout's y position to the fragment's emojiHeightCache over 300 ms.
 * It is skipped when the fragment has no context.
 */
package com.bytedance.ugc.medialib.tt;

class SlideDownRunnable implements Runnable {

    final VideoPublishFragment fragment;

    SlideDownRunnable(VideoPublishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getContext() != null) {
            fragment.editorLayout.animate()
                    .y(fragment.emojiHeightCache)
                    .setDuration(300)
                    .start();
        }
    }
}
