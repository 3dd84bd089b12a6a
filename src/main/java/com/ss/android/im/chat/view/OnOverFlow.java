/*
 * Callback for when the input passes its length limit.
 */
package com.ss.android.im.chat.view;

/**
 * 输入框文字长度超出回调
 *
 */

interface OnOverFlow {
    void onOverFlow();
}
