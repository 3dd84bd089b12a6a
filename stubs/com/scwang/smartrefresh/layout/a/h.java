// Stands in for SmartRefreshLayout's RefreshLayout interface (obfuscated name a.h): the layout
// that listeners are told about.
package com.scwang.smartrefresh.layout.a;

public interface h {
}
