/*
 * Wraps list item clicks so that a burst of taps runs the subclass's onDebouncedItemClick once. It
 * uses a static gate flag and a Runnable posted with a delay on the clicked view.
 */
package com.ss.android.publish.send;

import android.view.View;
import android.widget.AdapterView;

/**
 * 为Item添加防止快速点击的Listener
 * 在onDebouncedItemClick方法重载Item点击的内容
 * 使用方法如下:
 * itemview.setOnItemClickListener(new DebouncedItemClickListener() {
 *
 *     @Override
 *     public void onDebouncedItemClick(AdapterView<?> parent, View view, int position, long id) {
 *          //直接书写业务逻辑
 *     }
 * });
 */
public abstract class DebouncedItemClickListener implements AdapterView.OnItemClickListener {
	
	/** 默认点击后间隔重新点击时间 */
	private static final long DEFAULT_DEBOUNCE_MILLS = 500;
	/** 点击间隔时间  */
	private long debounceMillis;

    /**
     * This is static, so one gate is shared by every instance of every subclass: while it is
     * false, a click in one list also blocks clicks in other lists.
     */
    static boolean canClick = true;

	/** 默认构造 */
	public DebouncedItemClickListener() {
		this(DEFAULT_DEBOUNCE_MILLS);
	}
	
	/** 传有参数的构造，debouncMillis单位:毫秒 */
	public DebouncedItemClickListener(long debounceMills) {
		this.debounceMillis = debounceMills;
	}

    /** 防止快速点击后的 Item 点击事件 */
	public abstract void onDebouncedItemClick(AdapterView<?> parent, View view, int position, long id);
	
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	    // With the default 500 ms, a second tap 200 ms after the first finds canClick false and is
	    // dropped. The flag is cleared before the callback runs, so a click triggered from inside
	    // the callback is ignored too.
	    if(canClick) {
	        canClick = false;
	        view.postDelayed(resetGate, debounceMillis);
	        onDebouncedItemClick(parent, view, position, id);
        }
	}

	/** 用来重置开关canClick的Runnable */
	private static final Runnable resetGate = new ClearFlagTask();

}
