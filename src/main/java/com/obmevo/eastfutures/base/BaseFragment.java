/*
 * Defers a fragment's first data load until it is the pager's visible page and its view is
 * attached. onViewCreated and setUserVisibleHint each call tryLazyLoad, which loads only when all
 * these hold and otherwise waits for a later call or for attachment. Subclasses supply the view
 * through inflateView and the load through lazyLoad, and they share BaseActivity's spinner
 * helpers.
 */
package com.obmevo.eastfutures.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Calls lazyLoad once per created view, when the fragment is visible to the user (its pager page
 * is current) and its view is attached to the window.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Set just before lazyLoad and cleared in onDestroyView, so a destroyed and rebuilt view loads
     * again while repeated visibility hints do not.
     */
    private boolean loaded;
    private Dialog loadingDialog;

    protected abstract View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void lazyLoad();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tryLazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tryLazyLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        loaded = false;
    }

    private void tryLazyLoad() {
        View view = getView();
        // setUserVisibleHint may arrive before the view exists; this call then returns and
        // onViewCreated tries again.
        if (loaded || view == null || !getUserVisibleHint()) {
            return;
        }
        if (view.getWindowToken() == null) {
            // Each call made while the view is unattached adds its own listener, so several may
            // fire; loaded lets only the first of them call lazyLoad.
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    tryLazyLoad();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
            return;
        }
        loaded = true;
        lazyLoad();
    }

    protected void showLoadingDialog(Context context) {
        loadingDialog = BaseActivity.showLoading(loadingDialog, context);
    }

    protected void dismissLoadingDialog() {
        BaseActivity.dismissLoading(loadingDialog);
    }
}
