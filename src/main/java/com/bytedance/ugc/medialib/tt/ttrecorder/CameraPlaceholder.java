/*
 * Declares a package-private class with no fields or methods.
 */
package com.bytedance.ugc.medialib.tt.ttrecorder;

class CameraPlaceholder {
}
