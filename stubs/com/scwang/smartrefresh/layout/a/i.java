// Stands in for SmartRefreshLayout's ScrollBoundaryDecider (obfuscated name a.i): a tells whether
// the content can be pulled to refresh, b whether it can be pulled to load more.
package com.scwang.smartrefresh.layout.a;

import android.view.View;

public interface i {
    boolean a(View content);

    boolean b(View content);
}
