package com.bytedance.ugc.medialib.tt;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.ss.android.account.utils.KeyboardHelper;

// 文本Enter
class EditorDoneListener implements TextView.OnEditorActionListener
{
    final VideoPublishFragment owner;

    EditorDoneListener(VideoPublishFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        boolean handled = false;
        // Only an Enter key event closes the emoji panel and keyboard. A null
        // event is left to default handling, because false is returned.
        if (owner.getContext() != null && event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            // 点击了完成键
            owner.emojiContainer.setVisibility(View.GONE);
            owner.emojiBoard.setVisibility(View.GONE);
            owner.emojiToggle.setSelected(false);
            owner.emojiLabel.setText(R.string.emoji_label);
            KeyboardHelper.hideKeyboard(owner.getContext());
            owner.hideBottomPanel();
            handled = true;
        }
        return handled;
    }
}
