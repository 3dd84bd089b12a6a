/*
 * Reacts to a radio change in the beauty selector: stores the checked id as the current type's
 * level, persists all levels, then reports that type's level to the listener.
 */
package com.bytedance.ugc.medialib.tt.widget;

import android.widget.RadioGroup;

class BeautySelectCheckedListener implements RadioGroup.OnCheckedChangeListener {
    
    final BeautySelectView owner;
    
    BeautySelectCheckedListener(BeautySelectView beautyselectview) {
        owner = beautyselectview;
    }

    public void onCheckedChanged(RadioGroup radiogroup, int i) {
        owner.setLevel(owner.currentType, i);
        owner.saveLevels();
        if(owner.listener != null) {
            // The level object reported is chosen by currentType: BEAUTY gives beautyLevel, any
            // other type gives reshapeLevel.
            BeautySelectView.BeautyLevel j = owner.currentType == BeautySelectView.BeautyType.BEAUTY ? owner.beautyLevel : owner.reshapeLevel;
            owner.listener.onLevelChanged(owner.currentType, j);
        }
    }
}
