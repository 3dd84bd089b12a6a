/*
 * Subclass of the support-library FileProvider that adds no behavior of its own.
 */
package com.tt.appbrandhost;

import android.support.v4.content.FileProvider;

public class AppbrandFileProvider extends FileProvider {

}
