package com.ss.android.newmedia;

import com.ss.android.common.callback.center.CallbackType;

/**
 * The callback type of a saved item's state (digg, favorite ...) changing.
 */
class ItemStateCallbackType extends CallbackType {

    ItemStateCallbackType(String name) {
        super(name);
    }
}
