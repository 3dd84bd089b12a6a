package com.tt.appbrand;

/**
 * A JS engine that runs the mini app's service scripts.
 */
public interface IRuntime {
    void executeScript(String script);
}
