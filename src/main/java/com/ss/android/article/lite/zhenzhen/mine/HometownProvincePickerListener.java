/*
 * When the province picker settles, fills the city picker with the cities of the settled province
 * and moves it back to its first entry.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import com.ss.android.article.lite.zhenzhen.userInfoGuide.EasyPickerView;
import com.ss.android.article.lite.zhenzhen.util.UserInfoUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

class HometownProvincePickerListener implements EasyPickerView.OnScrollChangedListener {
    final MyProfileActivityFragment fragment;

    HometownProvincePickerListener(final MyProfileActivityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChanged(final int index) {
    }

    @Override
    public void onScrollSettled(final int index) {
        List dataList = new ArrayList();
        final LinkedHashMap locationList = UserInfoUtils.getLocationList();
        // LinkedHashMap keys keep insertion order, so position index in this list is the province
        // on that picker row. index must be below the key count, or get throws
        // IndexOutOfBoundsException.
        final ArrayList list = new ArrayList(locationList.keySet());
        if (list.get(index) != null) {
            // The city list is copied, so the picker never holds the map's own list. A null key
            // leaves the picker with an empty list.
            dataList = new ArrayList((List) locationList.get(list.get(index)));
        }
        this.fragment.hometownEpv2.setDataList(dataList);
        this.fragment.hometownEpv2.setCurIndex(0);
    }
}
