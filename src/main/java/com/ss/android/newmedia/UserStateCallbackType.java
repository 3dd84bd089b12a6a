package com.ss.android.newmedia;

import com.ss.android.common.callback.center.CallbackType;

/**
 * The callback type of a user's state (follow, block ...) changing.
 */
class UserStateCallbackType extends CallbackType {

    UserStateCallbackType(String name) {
        super(name);
    }
}
