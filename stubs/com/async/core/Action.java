// Stands in for the maker's small async-task SDK (com.async.core): a unit of work with no result.
package com.async.core;

public interface Action {
    void act();
}
