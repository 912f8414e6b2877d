// Stand-in for SmartRefreshLayout (not served by any registry): the load-more listener.
package com.scwang.smartrefresh.layout.d;

import com.scwang.smartrefresh.layout.a.h;

public interface a_2 {
    void a(h refreshLayout);
}
