// Stands in for SmartRefreshLayout's RefreshHeader interface (obfuscated name a.d).
package com.scwang.smartrefresh.layout.a;

public interface d {
}
