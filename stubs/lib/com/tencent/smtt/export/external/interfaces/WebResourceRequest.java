// Stand-in for the X5 WebView (not served by any registry): a request as the page client sees it.
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

public interface WebResourceRequest {
    Uri getUrl();
}
