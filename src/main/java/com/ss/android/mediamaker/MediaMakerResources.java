package com.ss.android.mediamaker;

import com.ss.android.quanquan.R;

/**
 * The resource ids that the media maker views use, under the names their code reads.
 */
public final class MediaMakerResources {

    /** Ids of the title bar buttons. */
    public static final class IdRes {
        public static final int firstButton = R.id.firstButton;
        public static final int secondButton = R.id.secondButton;
        public static final int leftBtn1 = R.id.leftBtn1;
        public static final int fourthButton = R.id.fourthButton;
    }
}
