/*
 * When run, clears the owning beauty selector's animating flag and touches nothing else.
 */
package com.bytedance.ugc.medialib.tt.widget;

class BeautySelectResetRunnable implements Runnable {
    final BeautySelectView owner;

    BeautySelectResetRunnable(BeautySelectView view) {
        owner = view;
    }

    public void run() {
        owner.animating = false;
    }
}
