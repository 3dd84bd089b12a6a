/*
 * Shows a plain system message: the constructor finds the text view once, and each bind sets the
 * item's text content after the base bind.
 */
package com.ss.android.im.chat.vh;

import android.view.View;
import android.widget.TextView;

import com.ss.android.im.R;
import com.ss.android.im.chat.model.SysChatMsg;

public class SysChatMsgVH extends ChatMsgVH<SysChatMsg> {
    private TextView textView;

    public SysChatMsgVH(View itemView) {
        super(itemView);
        textView = (TextView) itemView.findViewById(R.id.text_content);
        refreshTheme();
    }

    @Override
    public void bind(SysChatMsg item) {
        super.bind(item);
        textView.setText(item.getTextContent());
    }

    @Override
    protected void refreshTheme() {
        super.refreshTheme();
    }
}
