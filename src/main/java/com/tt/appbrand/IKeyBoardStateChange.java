package com.tt.appbrand;

/**
 * Registered on a page (WebViewManager.IRender) to follow the soft keyboard over it.
 */
public interface IKeyBoardStateChange {
}
