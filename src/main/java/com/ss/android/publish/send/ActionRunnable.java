package com.ss.android.publish.send;

/**
 * Runnable that calls toggleInput on the fragment's input helper each time it runs, so the same
 * toggle can be passed to anything that takes a Runnable.
 */
class ActionRunnable implements Runnable {

    final PublishPostFragment fragment;

    ActionRunnable(PublishPostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.inputHelper.toggleInput();
    }
}
