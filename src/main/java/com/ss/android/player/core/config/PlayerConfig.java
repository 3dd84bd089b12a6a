package com.ss.android.player.core.config;

/**
 * How a PlayerController's player is set up; the defaults are used.
 */
public class PlayerConfig {
}
