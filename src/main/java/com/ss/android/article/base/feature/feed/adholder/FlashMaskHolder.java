/*
 * Looks up two flash mask views in a feed cell and starts or stops their flashing together.
 * bindViews must run first; before that, or when a view is not found, startFlash and onRecycle
 * skip the missing mask.
 */
package com.ss.android.article.base.feature.feed.adholder;

import android.content.Context;
import android.view.View;

import com.ss.android.article.base.feature.feed.RecyclableHolder;
import com.ss.android.article.common.FeedFlashMaskView;
import com.ss.android.resources.AppResources;

public class FlashMaskHolder implements RecyclableHolder {
    private FeedFlashMaskView firstMask;
    private FeedFlashMaskView secondMask;
    
    public FlashMaskHolder() {
        super();
    }
    
    public void startFlash() {
        if (this.firstMask != null) {
            this.firstMask.startFlash();
        }
        
        if (this.secondMask != null) {
            this.secondMask.startFlash();
        }
    }
    
    public void bindViews(Context context, View view) {
        this.firstMask = (FeedFlashMaskView)view.findViewById(AppResources.IdRes.firstFlashMask);
        this.secondMask = (FeedFlashMaskView)view.findViewById(AppResources.IdRes.secondFlashMask);
    }
    
    /**
     * Stopping both masks on recycle means a reused cell flashes again only after another
     * startFlash call.
     */
    @Override
    public void onRecycle() {
        if (this.firstMask != null) {
            this.firstMask.stopFlash();
        }
        
        if (this.secondMask != null) {
            this.secondMask.stopFlash();
        }
    }
}
