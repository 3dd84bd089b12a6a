package com.ss.android.article.lite.zhenzhen.base.statusview;

/**
 * 不同的视图状态
 *
 */

public enum Status {
    /**
     * 加载中
     */
    LOADING,
    /**
     * 对话框加载中
     */
    DIALOG_LOADING,
    /**
     * 空
     */
    EMPTY,
    /**
     * 错误
     */
    ERROR,
    /**
     * 默认
     */
    NORMAL,
    /**
     * 其它
     */
    OTHER,
    /**
     * 空加载
     */
    EMPTY_REFRESH
}
