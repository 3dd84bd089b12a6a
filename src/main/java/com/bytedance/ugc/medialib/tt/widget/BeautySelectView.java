/*
 * Shows a panel with two tabs, beauty and enlarge eye, that share one radio group of six level
 * buttons, while each tab keeps its own level in beautyLevel or reshapeLevel. At construction the
 * layout is inflated, the saved levels are read, the buttons are sized and wired, and the button
 * for the current tab's level is checked. Switching tabs re-checks the new tab's stored level and
 * notifies the listener. saveLevels writes both levels back, and hide and show fade the panel. The
 * package-private methods can be called by the same-package listener objects that are given this
 * view.
 */
package com.bytedance.ugc.medialib.tt.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bytedance.common.utility.DimensionUtils;
import com.bytedance.common.utility.compat.SharedPrefsEditorCompat;
import com.bytedance.ugc.medialib.tt.MedialibResources;
import com.ss.android.account.listener.ViewClickListener;
import com.ss.android.article.base.utils.prefs.PrefsHelper;

public class BeautySelectView extends LinearLayout {


    public enum BeautyLevel {
        LEVEL_0(0),
        LEVEL_1(1),
        LEVEL_2(2),
        LEVEL_3(3),
        LEVEL_4(4),
        LEVEL_5(5);
        int value;

        BeautyLevel(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Finds the constant by a linear search over values() and returns null for any number
         * outside 0 to 5.
         */
        public static BeautyLevel intToBeautyLevel(int paramInt) {
            BeautyLevel[] levels = BeautyLevel.values();
            if (levels != null) {
                for (BeautyLevel level : levels) {
                    if (paramInt == level.getValue()) {
                        return level;
                    }
                }
            }
            return null;
        }
    }
    public enum BeautyType {
        ENLARGE_EYE,BEAUTY
    }

    TextView beautyTab;
    TextView enlargeEyeTab;

    BeautyLevel beautyLevel;
    BeautyLevel reshapeLevel;
    /**
     * The panel starts on the enlarge eye tab, so the first checked button reflects reshapeLevel.
     */
    BeautyType currentType = BeautyType.ENLARGE_EYE;
    private RadioGroup levelGroup;
    /**
     * Index i in levelButtons and in levelButtonIds stands for level i, which is why a level's
     * value indexes directly into levelButtonIds.
     */
    private RadioButton[] levelButtons = new RadioButton[6];
    private int[] levelButtonIds = new int[]{
            MedialibResources.id.level_0,
            MedialibResources.id.level_1,
            MedialibResources.id.level_2,
            MedialibResources.id.level_3,
            MedialibResources.id.level_4,
            MedialibResources.id.level_5
    };
    private ViewClickListener clickListener = new BeautySelectClickListener(this);
    BeautySelectListener listener;

    boolean animating = false;

    public BeautySelectView(Context context) {
        this(context, null);
    }

    public BeautySelectView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BeautySelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // These defaults of 0 and 2 match the fallbacks in loadSavedLevels, which initViews runs
        // right after and which replaces both.
        reshapeLevel = BeautyLevel.intToBeautyLevel(0);
        beautyLevel = BeautyLevel.intToBeautyLevel(2);
        initViews();
    }

    // Stores the level of the checked button for the given type.
    final void setLevel(BeautyType beautyType, int checkedId) {
        // Any type other than BEAUTY updates reshapeLevel, and an id not among the six, such as -1
        // from a cleared group, leaves both levels unchanged.
        if (checkedId == levelButtonIds[0]) {
            if (beautyType == BeautyType.BEAUTY) {
                beautyLevel = BeautyLevel.LEVEL_0;
            } else {
                reshapeLevel = BeautyLevel.LEVEL_0;
            }
        } else if (checkedId == levelButtonIds[1]) {
            if (beautyType == BeautyType.BEAUTY) {
                beautyLevel = BeautyLevel.LEVEL_1;
            } else {
                reshapeLevel = BeautyLevel.LEVEL_1;
            }
        } else if (checkedId == levelButtonIds[2]) {
            if (beautyType == BeautyType.BEAUTY) {
                beautyLevel = BeautyLevel.LEVEL_2;
            } else {
                reshapeLevel = BeautyLevel.LEVEL_2;
            }
        } else if (checkedId == levelButtonIds[3]) {
            if (beautyType == BeautyType.BEAUTY) {
                beautyLevel = BeautyLevel.LEVEL_3;
            } else {
                reshapeLevel = BeautyLevel.LEVEL_3;
            }
        } else if (checkedId == levelButtonIds[4]) {
            if (beautyType == BeautyType.BEAUTY) {
                beautyLevel = BeautyLevel.LEVEL_4;
            } else {
                reshapeLevel = BeautyLevel.LEVEL_4;
            }
        } else if (checkedId == levelButtonIds[5]) {
            if (beautyType == BeautyType.BEAUTY) {
                beautyLevel = BeautyLevel.LEVEL_5;
            } else {
                reshapeLevel = BeautyLevel.LEVEL_5;
            }
        }
    }

    private void initViews() {
        // Inflation must come first because each findViewById below searches this layout, and the
        // levels must be loaded before the initial check reads them.
        inflate(getContext(), MedialibResources.layout.beauty_select_view, this);
        loadSavedLevels();
        initLevelButtons();
        beautyTab = (TextView) findViewById(MedialibResources.id.beauty_tab);
        beautyTab.setOnClickListener(clickListener);
        enlargeEyeTab = (TextView) findViewById(MedialibResources.id.enlarge_eye_tab);
        enlargeEyeTab.setOnClickListener(clickListener);
        if (currentType == BeautyType.BEAUTY) {
            enlargeEyeTab.setSelected(false);
            beautyTab.setSelected(true);
            // initLevelButtons has already attached the group's checked-change listener, so this
            // initial check is reported to it like a user selection.
            levelGroup.check(levelButtonIds[beautyLevel.value]);
        } else if (currentType == BeautyType.ENLARGE_EYE) {
            enlargeEyeTab.setSelected(true);
            beautyTab.setSelected(false);
            levelGroup.check(levelButtonIds[reshapeLevel.value]);
        }

        this.setOnClickListener(clickListener);
    }

    private void initLevelButtons() {
        levelGroup = (RadioGroup) findViewById(MedialibResources.id.level_group);
        for (int i = 0; i <= 5; i++) {
            levelButtons[i] = (RadioButton) findViewById(levelButtonIds[i]);
            // RadioGroup children carry RadioGroup.LayoutParams, a subclass of
            // LinearLayout.LayoutParams, so this cast holds.
            LayoutParams params = (LayoutParams) levelButtons[i].getLayoutParams();
            // Each button's height is one sixth of the screen width minus 20dp; on a
            // 1080-pixel-wide screen where 20dp is 60 pixels, that is 1020 / 6 = 170.
            params.height = (int) ((DimensionUtils.getScreenWidth(getContext().getApplicationContext()) - DimensionUtils.dip2Px(getContext(), 20)) / 6.f);
            levelButtons[i].setLayoutParams(params);
        }
        levelGroup.setOnCheckedChangeListener(new BeautySelectCheckedListener(this));
    }

    private void loadSavedLevels() {
        beautyLevel = BeautyLevel.intToBeautyLevel(PrefsHelper.getInstance().getInt("key_last_beauty_level", 2));
        reshapeLevel = BeautyLevel.intToBeautyLevel(PrefsHelper.getInstance().getInt("key_last_enlarge_level", 0));
    }

    final void saveLevels() {
        // Writes both levels under the same keys that loadSavedLevels reads, so the next panel
        // starts from them.
        SharedPreferences.Editor editor = PrefsHelper.getInstance().edit("main_app_settings");
        editor.putInt("key_last_beauty_level", beautyLevel.value);
        editor.putInt("key_last_enlarge_level", reshapeLevel.value);
        SharedPrefsEditorCompat.apply(editor);
    }

    final void selectBeauty() {
        // Selecting the tab that is already active does nothing, so the listener fires only on a
        // real switch.
        if (currentType != BeautyType.BEAUTY) {
            enlargeEyeTab.setSelected(false);
            beautyTab.setSelected(true);
            // currentType changes before the button is checked, so any checked-change callback
            // sees the new tab; checking the stored level makes the shared group show that tab's
            // own level.
            currentType = BeautyType.BEAUTY;
            RadioButton b = (RadioButton) findViewById(levelButtonIds[beautyLevel.value]);
            b.setChecked(true);
            if (listener != null) {
                listener.onBeautySelected();
            }
        }
    }

    final void selectEnlargeEye() {
        if (currentType != BeautyType.ENLARGE_EYE) {
            beautyTab.setSelected(false);
            enlargeEyeTab.setSelected(true);
            currentType = BeautyType.ENLARGE_EYE;
            RadioButton b = (RadioButton) findViewById(levelButtonIds[reshapeLevel.value]);
            b.setChecked(true);
            if (listener != null) {
                listener.onEnlargeEyeSelected();
            }
        }
    }

    public void hide() {
        // Further hide calls are ignored while animating is true, and this class never sets the
        // flag back to false.
        if (!animating) {
            animating = true;
            // The runnable runs 200 ms later on the view's message queue, and the fade-out reports
            // to a listener that is also given this view.
            postDelayed(new BeautySelectResetRunnable(this), 200);
            Animation fadeOut = AnimationUtils.loadAnimation(getContext(), MedialibResources.anim.fade_out);
            fadeOut.setAnimationListener(new BeautySelectAnimationListener(this));
            this.startAnimation(fadeOut);
        }
    }

    public void show() {
        // The view is made visible before the fade-in starts so that the animation is drawn; show
        // does not check or set animating.
        this.setVisibility(VISIBLE);
        Animation fadeIn = AnimationUtils.loadAnimation(getContext(), MedialibResources.anim.fade_in);
        this.startAnimation(fadeIn);
    }

    public int getCurrentBeautyLevel() {
        return beautyLevel.value;
    }

    public int getCurrentReshapeLevel() {
        return reshapeLevel.value;
    }

    public void setBeautySelectedListener(BeautySelectView.BeautySelectListener paramListener) {
        listener = paramListener;
    }

    public interface BeautySelectListener {
        /**
         * This class never calls onLevelChanged, and it calls the other two methods only when the
         * tab actually switches.
         */
        void onLevelChanged(BeautyType beautyType, BeautyLevel beautyLevel);
        void onBeautySelected();
        void onEnlargeEyeSelected();
    }
}
