/*
 * Runnable that paints the fragment's focus view with the focus background color, but only while
 * the hosting activity exists and is not finishing and the focus view is set.
 */
package com.bytedance.ugc.medialib.tt;

/**
 * 设置焦点控件背景颜色
 */
class BackgroundColorRunnable implements Runnable {

    final VideoShootFragment fragment;

    BackgroundColorRunnable(final VideoShootFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getActivity() != null
                && !fragment.getActivity().isFinishing()
                && null != fragment.focusView) {
            fragment.focusView.setBackgroundColor(fragment.getResources().getColor(MedialibResources.color.focus_background));
        }
    }
}
