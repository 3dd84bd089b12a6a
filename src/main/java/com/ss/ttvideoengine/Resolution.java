package com.ss.ttvideoengine;

/**
 * The clarities a video can be played in.
 */
public enum Resolution {
    Standard, High, SuperHigh
}
