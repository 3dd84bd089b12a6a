// Stands in for the utility library's WeakContainer: the weakly held listener set (see ListenerContainer).
package com.bytedance.common.utility.collection;

public class WeakContainer<T> extends ListenerContainer<T> {
}
