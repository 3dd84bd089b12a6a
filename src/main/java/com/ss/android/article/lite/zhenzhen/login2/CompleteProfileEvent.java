package com.ss.android.article.lite.zhenzhen.login2;

/**
 * 触发完善资料页面事件
 */
public class CompleteProfileEvent {
}
