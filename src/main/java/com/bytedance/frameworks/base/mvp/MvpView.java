package com.bytedance.frameworks.base.mvp;

/**
 * A view that a presenter drives; each screen's view interface adds what its presenter calls.
 */
public interface MvpView {
}
