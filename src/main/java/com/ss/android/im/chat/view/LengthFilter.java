/*
 * Caps text at mMax chars, trimming input that is too long and calling onOverFlow when input is
 * cut or refused.
 */
package com.ss.android.im.chat.view;

import android.text.InputFilter;
import android.text.Spanned;

class LengthFilter implements InputFilter {
    private final int mMax;

    private final OnOverFlow onOverFlow;

    LengthFilter(int max, OnOverFlow onOverFlow) {
        this.onOverFlow = onOverFlow;
        mMax = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // keep is the room left once the replaced range is removed; with mMax 10, eight chars kept
        // and three typed, keep is 2, so the first two are accepted.
        int keep = mMax - (dest.length() - (dend - dstart));
        if (keep <= 0) {
            if (end - start > 0) {
                onOverFlow.onOverFlow();
            }
            return "";
        } else if (keep >= end - start) {
            return null; // keep original
        } else {
            keep += start;
            // Steps back so a surrogate pair is not split; if that leaves nothing, the input is
            // refused without the callback.
            if (Character.isHighSurrogate(source.charAt(keep - 1))) {
                --keep;
                if (keep == start) {
                    return "";
                }
            }
            onOverFlow.onOverFlow();
            return source.subSequence(start, keep);
        }
    }

    public int getMax() {
        return mMax;
    }
}
