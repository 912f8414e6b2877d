// Stand-in for the X5 WebView (not served by any registry): a load error as the page client sees it.
package com.tencent.smtt.export.external.interfaces;

public interface WebResourceError {
    CharSequence getDescription();
}
