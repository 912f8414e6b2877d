/*
 * Gives every screen a spinner dialog, toasts through ToastUtils and keyboard hiding. The dialog
 * helpers are static and package-private so that BaseFragment can drive the same logic with its
 * own Dialog field.
 */
package com.obmevo.eastfutures.base;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;

import com.obmevo.eastfutures.utils.ToastUtils;

public class BaseActivity extends FragmentActivity {

    private Dialog loadingDialog;

    /** A plain dialog holding a spinner; BaseFragment uses it too. */
    static Dialog showLoading(Dialog current, Context context) {
        // A dialog that is already showing is returned as it is, so repeated calls never stack
        // spinners.
        if (current != null && current.isShowing()) {
            return current;
        }
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(context));
        // Touching outside the dialog does not close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    /**
     * Does nothing for a null dialog or one no longer showing, so it can be called before any show
     * or twice in a row.
     */
    static void dismissLoading(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    protected void showLoadingDialog(Context context) {
        loadingDialog = showLoading(loadingDialog, context);
    }

    protected void dismissLoadingDialog() {
        dismissLoading(loadingDialog);
    }

    protected void showToast(String message) {
        ToastUtils.show(this, message);
    }

    protected void hideKeyboard() {
        // When nothing has focus, the decor view's window token is used instead.
        View view = getCurrentFocus() != null ? getCurrentFocus() : getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
