/*
 * Event that carries one CountNumberBean, set through the constructor and read from the public
 * field.
 */
package com.ss.android.article.lite.zhenzhen.data;

/**
 * 更新每个fragment左上角的数字
 */

public class UpdateNumberEvent {
    public CountNumberBean mCountNumberBean;

    public UpdateNumberEvent(CountNumberBean countNumberBean) {
        this.mCountNumberBean = countNumberBean;
    }
}
