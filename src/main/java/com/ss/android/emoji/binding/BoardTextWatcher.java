/*
 * Logs an "emoticon_delete" event when an edit lowers the number of recognized emojis in the
 * input. beforeTextChanged stores the previous text in the shared binder field, and
 * afterTextChanged compares the counts.
 */
package com.ss.android.emoji.binding;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.ss.android.common.event.EventTracker;
import com.ss.android.emoji.util.EmojiSpanUtils;

import org.json.JSONException;
import org.json.JSONObject;

class BoardTextWatcher implements TextWatcher {

    final EmojiBinder binder;

    BoardTextWatcher(EmojiBinder binder) {
        this.binder = binder;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        binder.lastText = s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        // A Boolean true tag on the input view marks an edit to skip. The tag is reset to false so
        // only that one change goes uncounted.
        if (binder.editText.getTag() instanceof Boolean && (boolean) binder.editText.getTag()) {
            binder.editText.setTag(false);
        } else {
            int lastEmojis = TextUtils.isEmpty(binder.lastText) ? 0 : EmojiSpanUtils.countEmojis(binder.context, binder.lastText);
            int editEmojis = EmojiSpanUtils.countEmojis(binder.context, s.toString());
            // For example, an edit that goes from two recognized codes to one drops the count from
            // 2 to 1 and logs. Inserting text or unknown codes logs nothing.
            if (editEmojis < lastEmojis) {
                JSONObject params = new JSONObject();
                try {
                    params.put("source", EmojiBinder.source);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                EventTracker.onJsonEvent("emoticon_delete", params);
            }
        }
    }
}
