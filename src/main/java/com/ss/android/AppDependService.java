package com.ss.android;

/**
 * The host app's services, registered at start for modules that look them up. No module asks it
 * anything yet.
 */
public interface AppDependService {
}
