/*
 * Lazily created singleton that opens the feed's per-item menus and their follow-ups: the feed
 * action dialog, the positioned dislike popup, the article action menu and the report screens. It
 * tracks one feed action dialog at a time through a weak reference, and a new dialog replaces any
 * that is still showing. The vertical offset set through setOffsetY becomes a margin of each
 * dialog created afterwards. release only clears the static instance, so the next getInstance call
 * builds a fresh manager whose offset is back to 0.
 */
package com.ss.android.article.base.feature.feed.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bytedance.common.utility.DimensionUtils;
import com.bytedance.common.utility.StringUtils;
import com.ss.android.article.base.feature.app.constant.Dimens;
import com.ss.android.article.base.feature.feed.DislikePopupPresenter;
import com.ss.android.article.base.feature.feed.presenter.ArticleActionPresenter;
import com.ss.android.article.base.feature.model.Article;
import com.ss.android.article.base.feature.model.FeedItem;
import com.ss.android.article.base.feature.user.social.ReportActivity;
import com.ss.android.common.callback.EventCallback;
import com.ss.android.article.base.feature.feed.listener.WindowFocusListener;

import java.lang.ref.WeakReference;

/**
 * 负责Feed列表页 不喜点击事件
 *
 */
public class FeedDislikeManager {

	private static FeedDislikeManager instance;
	/**
	 * Weak so that this static singleton does not keep a closed dialog reachable.
	 */
	WeakReference<FeedActionDialog> dialogRef;
	/**
	 * Passed as the third argument of setMargins for each new dialog; 0 until setOffsetY is
	 * called.
	 */
	private int offsetY = 0;

    private FeedDislikeManager() {

	}

	public static FeedDislikeManager getInstance() {
		if(instance == null)
			instance = new FeedDislikeManager();
		return instance;
	}

	public void setOffsetY(int offsetY) {
		this.offsetY = offsetY;
	}

	/**
	 * 展示不喜菜单
	 */
	public void showFeedAction(Activity activity, FeedItem itemData, EventCallback callback, WindowFocusListener windowFocusListener) {
	    // Dismissing the previous dialog first means this manager leaves at most one open.
	    if(dialogRef != null && dialogRef.get() != null) {
            dialogRef.get().dismiss();
        }
        FeedActionDialog dialog = new FeedActionDialog(activity, itemData, callback);
        dialog.setWindowFocusListener(windowFocusListener);
        dialog.setMargins(0, 0, offsetY, 0);
		dialogRef = new WeakReference<>(dialog);
        dialog.show();
    }

	/**
	 * Moves a shown menu just below the icon that opened it, keeping its right margin.
	 */
	public void adjustPosition(Activity activity, FeedActionDialog dialog, View icon) {
		if (activity == null || dialog == null || icon == null || dialog.getWindow() == null) {
			return;
		}
		int[] location = new int[2];
		icon.getLocationOnScreen(location);
		android.view.WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		// Window y is counted below the status bar, so the bar is subtracted: an icon top at 300
		// px with height 40 and a 60 px status bar gives y = 280.
		params.y = location[1] + icon.getHeight() - DimensionUtils.getStatusBarHeight(activity);
		dialog.getWindow().setAttributes(params);
	}

	public void showDislikePopup(Context context, DislikePopupPresenter presenter, View view){
		if(presenter!=null && view!=null && context!=null){
			// Clears the presenter's listener before the popup is shown.
			presenter.setListener(null);
			int location[]= new int[2];
			view.getLocationOnScreen(location);
			int screenHeight = DimensionUtils.getScreenHeight(context);
			int statusBarHeigth = DimensionUtils.getStatusBarHeight(context);
			// Example: screen 1920, status bar 60, view top at 400, height 100, bottom padding 0
			// give clickTop 340, clickBottom 1420 and a half height of 930, so the popup goes
			// below at offsetY 440 plus Dimens.popupOffsetBelow.
			int clickTop = location[1]-statusBarHeigth;
			int clickBottom = screenHeight-location[1]-view.getHeight()+view.getPaddingBottom();
			int halfScreenHeight = (screenHeight-statusBarHeigth)/2;
			int popupHeight = presenter.getContentHeight();
			// An expanded popup is taller, and the above-view position uses that height.
			if(presenter.isExpanded()){
				popupHeight = presenter.getExpandedHeight();
			}
			int offsetY = 0;
			// show below the view when there is more room under it
			if(clickBottom>halfScreenHeight){
				presenter.setShowBelow(true);
				offsetY=clickTop+view.getHeight()-view.getPaddingBottom()+Dimens.popupOffsetBelow;
			}else{
				presenter.setShowBelow(false);
				// Puts the popup's bottom edge just above the view's top content edge.
				offsetY=clickTop-popupHeight+view.getPaddingTop()-Dimens.popupOffsetAbove;
			}
			presenter.updateLayout();
			presenter.showAt(0, offsetY);
		}
	}

	/**
	 * 文章菜单
	 */
	public void showArticleMenu(Context context,Article article){
		if(context==null || article==null){
			return;
		}
		ArticleActionPresenter.handleAction(context,article);
	}

	/**
	 * 打开举报页面
	 */
	public void openReport(Context context, FeedItem itemData){
        if(context == null) {
            return;
        }
		// Starts ReportActivity with report_type 1.
		Intent intent = new Intent(context, ReportActivity.class);
		intent.putExtra("report_type", 1);
		context.startActivity(intent);
	}

	public void release() {
		// Drops only the static reference; the current object and its dialog reference stay usable
		// by anyone still holding it.
		instance = null;
	}

	/**
	 * 举报条目
	 */
    public void reportItem(Context context, FeedItem itemData) {
        if (context == null) {
            return;
        }

        // A non-empty sourceUrl opens the report page with type 4, otherwise type 0; itemData and
        // its article must not be null.
        if (!StringUtils.isEmpty(itemData.article.sourceUrl)) {
            ReportActivity.open(context, itemData.article, itemData.adId, 4);
            return;
        }

        ReportActivity.open(context, itemData.article, itemData.adId, 0);
    }
}
