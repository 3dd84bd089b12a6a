/*
 * Lifecycle and view-validity queries that a component exposes.
 */
package com.tt.appbrand.video.base;

public interface IComponent {
    boolean isActive();

    boolean isDestroyed();

    boolean isViewValid();
}
