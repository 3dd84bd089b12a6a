/*
 * Emoji input view that reports the Back key to an optional listener before the input method
 * handles it, then lets the parent class handle the key as usual.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.ss.android.emoji.view.EmojiInputView;

public class KeyPreImeEditText extends EmojiInputView{

    public KeyPreImeEditText(Context context) {
        super(context);
    }

    public KeyPreImeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyPreImeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



    interface BackListener{
        void onBack();
    }

    BackListener backListener;

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // No key action is checked, so the listener runs for both the press and the release of one
        // Back key. With no listener set, nothing extra happens.
        if (keyCode == KeyEvent.KEYCODE_BACK && backListener != null){
            backListener.onBack();
        }
        return super.onKeyPreIme(keyCode, event);
    }

    public void setBackListener(BackListener backListener) {
        this.backListener = backListener;
    }
}
