package com.tt.appbrand;

/**
 * Registered on a page (WebViewManager.IRender) to follow that page's life.
 */
public interface IPageLife {
}
