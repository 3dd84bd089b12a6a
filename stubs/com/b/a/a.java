// Stands in for the async-task SDK under its shrunk name (com.b.a.a = com.async.core.Action).
package com.b.a;

import com.async.core.Action;

public interface a extends Action {
}
