/*
 * Shows short toasts, using the application context when the caller passes none.
 */
package com.obmevo.eastfutures.utils;

import android.content.Context;
import android.widget.Toast;

import com.obmevo.eastfutures.base.MyApplication;

public class ToastUtils {

    public static void show(String message) {
        show(MyApplication.getContext(), message);
    }

    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
