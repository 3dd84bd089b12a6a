/*
 * Shows or hides one View given at construction by switching it between VISIBLE and GONE; both
 * calls do nothing when it is null.
 */
package com.tt.appbrand;

import android.view.View;

public class AppbrandContainerManager {
    protected View mContainer;
    public AppbrandContainerManager(View container){
        this.mContainer = container;
    }

    public void hide(){
        if(mContainer!=null){
            mContainer.setVisibility(View.GONE);
        }
    }

    public void show(){
        if(mContainer!=null){
            mContainer.setVisibility(View.VISIBLE);
        }
    }


}
