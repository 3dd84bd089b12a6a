/*
 * Connects an EmojiBoard and an EmojiInputView. setBoard registers a listener that writes chosen
 * emojis into the current input view, and setEditText adds a watcher that logs emoji deletions.
 * Both setters accept null and return the binder, so they chain after create. The source label
 * used by both listeners' events is static, so the most recently created binder sets it for all
 * binders.
 */
package com.ss.android.emoji.binding;

import android.content.Context;

import com.bytedance.common.utility.DimensionUtils;
import com.ss.android.common.app.AppContextHolder;
import com.ss.android.emoji.listener.OnEmojiItemClickListener;
import com.ss.android.emoji.view.EmojiBoard;
import com.ss.android.emoji.view.EmojiInputView;

public class EmojiBinder {
    private static final int margin = (int) DimensionUtils.dipToPx(AppContextHolder.getAppContext(), 2.f);
    private EmojiBoard board;
    EmojiInputView editText;

    private OnEmojiItemClickListener listener = new BoardEmojiListener(this);
    /**
     * Written by the constructor on every create, and set to "comment" when no source is given.
     */
    public static String source;

    Context context;

    /**
     * Text before the latest edit, written by BoardTextWatcher and compared after the edit.
     */
    String lastText;

    private EmojiBinder(Context context, String source) {
        this.source = source;
        this.context = context;
    }

    public static EmojiBinder create(Context context) {
        return new EmojiBinder(context, "comment");
    }

    /**
     * 创建emoji控件绑定器。
     * @param source 统计来源的标识
     */
    public static EmojiBinder create(Context context, String source) {
        return new EmojiBinder(context, source);
    }

    public EmojiBinder setBoard(EmojiBoard board) {
        this.board = board;
        if (board != null) {
            this.board.setOnEmojiItemClickListener(listener);
        }

        return this;
    }

    public EmojiBinder setEditText(EmojiInputView editText) {
        this.editText = editText;
        if (this.editText != null) {
            this.editText.addTextChangedListener(new BoardTextWatcher(this));
        }

        return this;
    }

}
