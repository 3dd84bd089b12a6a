/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.tt.appbrand.video.player;

class VideoClarityHelper$1 {
}
