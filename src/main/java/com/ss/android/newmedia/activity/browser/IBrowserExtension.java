package com.ss.android.newmedia.activity.browser;

/**
 * The browser delegate under the name the lite app's browser depend uses.
 */
public interface IBrowserExtension extends IBrowserDelegate {
}
