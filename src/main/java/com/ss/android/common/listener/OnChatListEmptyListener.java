package com.ss.android.common.listener;

import com.ss.android.common.callback.BooleanCallback;

/**
 * Told whether the chat list is empty; an empty list puts the listener in edit mode.
 */
public interface OnChatListEmptyListener extends BooleanCallback {
    boolean setEditMode(boolean editMode);

    @Override
    default void onResult(boolean empty) {
        setEditMode(empty);
    }
}
