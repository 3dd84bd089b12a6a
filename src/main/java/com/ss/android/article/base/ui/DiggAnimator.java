package com.ss.android.article.base.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A see-through layer over a page on which a "+1" floats up from a digg button and fades when the user
 * diggs. createAnimView() lays one over a page's root view.
 */
public class DiggAnimator extends FrameLayout {

    private boolean nightMode;

    public DiggAnimator(Context context) {
        super(context);
        init();
    }

    public DiggAnimator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setClickable(false);
        setFocusable(false);
        setWillNotDraw(true);
    }

    /** Lays a new layer over all of the root's children. */
    public static DiggAnimator createAnimView(ViewGroup root) {
        DiggAnimator layer = new DiggAnimator(root.getContext());
        root.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return layer;
    }

    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
    }

    /** Floats a "+1" up from the point (x, y) of the anchor view (its centre when both are 0). */
    public void showDiggAnimation(View anchor, float x, float y) {
        if (anchor == null) {
            return;
        }
        int[] mine = new int[2];
        int[] its = new int[2];
        getLocationInWindow(mine);
        anchor.getLocationInWindow(its);
        float px = its[0] - mine[0] + (x == 0 && y == 0 ? anchor.getWidth() / 2f : x);
        float py = its[1] - mine[1] + (x == 0 && y == 0 ? anchor.getHeight() / 2f : y);

        final TextView plusOne = new TextView(getContext());
        plusOne.setText("+1");
        plusOne.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        plusOne.setTextColor(nightMode ? Color.parseColor("#FF8C3A3A") : Color.parseColor("#FFF85959"));
        plusOne.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        addView(plusOne, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        plusOne.setX(px - plusOne.getMeasuredWidth() / 2f);
        plusOne.setY(py - plusOne.getMeasuredHeight());
        float rise = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        plusOne.animate().translationYBy(-rise).alpha(0f).setDuration(600)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        removeView(plusOne);
                    }
                }).start();
    }
}
