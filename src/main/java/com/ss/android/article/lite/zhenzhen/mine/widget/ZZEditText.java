package com.ss.android.article.lite.zhenzhen.mine.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * The profile screens' inline edit field: an EditText that the screens enable for editing and
 * disable again to show the saved text.
 */
public class ZZEditText extends AppCompatEditText {

    public ZZEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
