package com.ss.android.newmedia.util;

/**
 * Opening addresses and apps, under another name; see {@link ApkInstallUtils}.
 */
public class AppUtil extends ApkInstallUtils {
}
