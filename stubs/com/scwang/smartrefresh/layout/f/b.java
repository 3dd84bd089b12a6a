// Stands in for SmartRefreshLayout's OnMultiPurposeListener (obfuscated name f.b): refresh,
// load more, header and footer moves, and state changes.
package com.scwang.smartrefresh.layout.f;

import com.scwang.smartrefresh.layout.a.d;
import com.scwang.smartrefresh.layout.a.e;
import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface b extends c, a {
    void a(d header, float percent, int offset, int height, int extendHeight);

    void b(d header, float percent, int offset, int height, int extendHeight);

    void a(d header, int height, int extendHeight);

    void a(d header, boolean success);

    void a(e footer, float percent, int offset, int height, int extendHeight);

    void b(e footer, float percent, int offset, int height, int extendHeight);

    void a(e footer, int height, int extendHeight);

    void a(e footer, boolean success);

    void a(h refreshLayout, RefreshState oldState, RefreshState newState);
}
