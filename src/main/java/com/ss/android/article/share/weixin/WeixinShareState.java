package com.ss.android.article.share.weixin;

/**
 * The WeChat share in progress (its transaction and scene), cleared when WeChat answers.
 */
public class WeixinShareState {
    public static WeixinShareState current;

    public String transaction;
    public int scene;
}
