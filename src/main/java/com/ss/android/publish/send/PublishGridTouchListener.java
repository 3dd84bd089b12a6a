package com.ss.android.publish.send;

import android.view.MotionEvent;
import android.view.View;

/**
 * Only ACTION_MOVE is consumed, so drags never scroll the grid, while taps still pass through.
 */
class PublishGridTouchListener implements View.OnTouchListener {
    final PublishPostFragment fragment;

    PublishGridTouchListener(PublishPostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Consume move events.
        return event.getAction() == MotionEvent.ACTION_MOVE;
    }
}
