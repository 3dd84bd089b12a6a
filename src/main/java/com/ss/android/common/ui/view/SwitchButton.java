package com.ss.android.common.ui.view;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;

/**
 * An on/off switch whose listener is asked before a tap changes the state: the change is kept only
 * when the listener returns true. setChecked sets the state without asking.
 */
public class SwitchButton extends SwitchCompat {
    private OnCheckStateChangeListener listener;

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckStateChangeListener(OnCheckStateChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void toggle() {
        boolean isOn = !isChecked();
        if (listener == null || listener.onCheckStateChanged(this, isOn)) {
            setChecked(isOn);
        }
    }

    public interface OnCheckStateChangeListener {
        boolean onCheckStateChanged(SwitchButton sw, boolean isOn);
    }
}
