/*
 * Sets DebouncedItemClickListener.canClick back to true when run, so clicks are accepted again.
 */
package com.ss.android.publish.send;

final class ClearFlagTask implements Runnable {
    ClearFlagTask() {
    }

    @Override
    public void run() {
        DebouncedItemClickListener.canClick = true;
    }
}
