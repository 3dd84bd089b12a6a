package com.ss.android.article.lite.zhenzhen.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.bytedance.common.databinding.DataBindingManager;
import com.ss.android.alias.AliasStore;

/**
 * The type User name view.
 */
public class UserNameView extends AppCompatTextView {
	
	private DataBindingManager binding;
	private boolean attached = false;
	
	long userId;
	
	/**
	 * Instantiates a new User name view.
	 *
	 * @param context the context
	 */
	public UserNameView(Context context) {
		super(context);
	}
	
	/**
	 * Instantiates a new User name view.
	 *
	 * @param context the context
	 * @param attrs   the attrs
	 */
	public UserNameView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * Instantiates a new User name view.
	 *
	 * @param context      the context
	 * @param attrs        the attrs
	 * @param defStyleAttr the def style attr
	 */
	public UserNameView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	
	private void rebind() {
		binding.clear();
		
		// A zero id means no user, so the binding stays cleared and no alias updates are received.
		if (userId != 0) {
			binding.beginBind();
			
			binding.bind(new UserNameObserver(this), AliasStore.getInstance().getAlias(userId));
			
			binding.endBind();
		}
	}
	
	public void setUser(long userId, String userName) {
		// An unchanged id returns early, so a new userName for the same id is not shown.
		if (this.userId != userId) {
			this.userId = userId;
			
			// A stored alias takes precedence over the name passed in.
			if (AliasStore.getInstance().getAlias(userId) != null && AliasStore.getInstance().getAlias(userId).get() != null) {
				setText(((AliasStore.UserAlias) AliasStore.getInstance().getAlias(userId).get()).name);
			} else {
				setText(userName);
			}
			
			// Before attach there is no binding yet. onAttachedToWindow binds whatever id is
			// current at that point.
			if (attached) {
				rebind();
			}
		}
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		
		attached = true;
		binding = DataBindingManager.from(this);
		rebind();
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// The binding stays null if the view was never attached.
		if (binding != null) {
			binding.clear();
		}
	}
}
