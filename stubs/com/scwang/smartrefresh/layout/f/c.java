// Stands in for SmartRefreshLayout's OnRefreshListener (obfuscated name f.c).
package com.scwang.smartrefresh.layout.f;

import com.scwang.smartrefresh.layout.a.h;

public interface c {
    void a_(h refreshLayout);
}
