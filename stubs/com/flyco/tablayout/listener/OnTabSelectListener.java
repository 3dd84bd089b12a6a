// Stands in for FlycoTabLayout's tab selection listener (com.flyco.tablayout.listener).
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
