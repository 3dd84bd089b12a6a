// Stands in for SmartRefreshLayout's OnLoadmoreListener (obfuscated name f.a).
package com.scwang.smartrefresh.layout.f;

import com.scwang.smartrefresh.layout.a.h;

public interface a {
    void a(h refreshLayout);
}
