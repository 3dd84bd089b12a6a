// Stands in for the maker's utility SDK (com.bytedance.common.utility.collection.ListenerSet): the weakly
// held listeners of ListenerContainer under another name.
package com.bytedance.common.utility.collection;

public class ListenerSet<T> extends ListenerContainer<T> {
}
