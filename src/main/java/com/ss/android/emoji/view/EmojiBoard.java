package com.ss.android.emoji.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ss.android.emoji.EmojiResources;
import com.ss.android.emoji.adapter.EmojiPagerAdapter;
import com.ss.android.emoji.listener.OnEmojiItemClickListener;

/**
 * The panel of emoji shown in place of the soft keyboard; its height follows the keyboard's. It pages
 * through the emojis (see {@link EmojiPagerAdapter}) and tells its listener which cell was clicked.
 */
public class EmojiBoard extends LinearLayout {

    private ViewPager pager;
    private EmojiPagerAdapter adapter;

    public EmojiBoard(Context context) {
        super(context);
        init(context);
    }

    public EmojiBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EmojiBoard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        pager = new ViewPager(context);
        pager.setId(EmojiResources.id.emoji_pager);
        adapter = new EmojiPagerAdapter(context);
        pager.setAdapter(adapter);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT,
                context.getResources().getDimensionPixelSize(EmojiResources.dimen.emoji_board_height)));
    }

    /** Who is told of clicks on the emojis and on the delete key. */
    public void setOnEmojiItemClickListener(OnEmojiItemClickListener listener) {
        adapter.setListener(listener);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0) {
            adapter.updateLayout(w);
        }
    }

    /** Makes the board this many pixels tall. */
    public void setHeight(int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            params.height = height;
        }
        setLayoutParams(params);
        ViewGroup.LayoutParams pagerParams = pager.getLayoutParams();
        if (pagerParams != null && height > 0) {
            pagerParams.height = height;
            pager.setLayoutParams(pagerParams);
        }
    }
}
