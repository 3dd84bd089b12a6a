/*
 * Handles a tap on one emoji cell, ignoring it when no listener is set or the model is null or
 * invalid. The delete entry, recognized by its value matching the delete string resource, goes to
 * onDeleteClick. Every other emoji goes to onEmojiClick and then logs an "emoticon_select" event
 * with the emoji code and the binder's source.
 */
package com.ss.android.emoji.adapter;

import android.os.Bundle;
import android.view.View;

import com.ss.android.common.event.EventTracker;
import com.ss.android.emoji.EmojiResources;
import com.ss.android.emoji.binding.EmojiBinder;
import com.ss.android.emoji.model.EmojiModel;

class ItemClickListener implements View.OnClickListener {

    final EmojiAdapter adapter;
    final EmojiModel model;

    ItemClickListener(EmojiAdapter adapter, EmojiModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null && model != null && !model.isInvalid()) {
            if (!model.getValue().equals(adapter.getContext().getString(EmojiResources.string.emoji_delete))) {
                adapter.listener.onEmojiClick(model);

                Bundle params = new Bundle();
                params.putInt("emoticon_id", model.getCode());
                params.putString("source", EmojiBinder.source);
                EventTracker.onEvent("emoticon_select", params);
            } else {
                adapter.listener.onDeleteClick();
            }
        }
    }
}
