// Stands in for SmartRefreshLayout's RefreshFooter interface (obfuscated name a.e).
package com.scwang.smartrefresh.layout.a;

public interface e {
}
