/*
 * A PopupWindow wrapping a small ProgressBar at its natural size; constructing it shows nothing,
 * so callers must show and dismiss it themselves.
 */
package com.obmevo.eastfutures.View;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

/** A small spinner shown as a popup over a screen while its data loads. */
public class LoadingDialog2 extends PopupWindow {

    public LoadingDialog2(Context context) {
        super(new ProgressBar(context, null, android.R.attr.progressBarStyleSmall),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
