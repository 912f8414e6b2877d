// Stand-in for SmartRefreshLayout (not served by any registry): a container around a list, or around views that
// hold lists. A vertical drag past the touch slop starts a refresh when pulled down, or a load-more when pushed
// up, if that direction has a listener and the list under the finger (the innermost view there that scrolls
// vertically, if any) is at its top or bottom; nothing new starts until the running one is finished.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final int slop;
    private float downX, downY;
    private boolean refreshing, loading;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadMoreListener;
    private final Runnable endLoadMore = new Runnable() {
        @Override
        public void run() {
            loading = false;
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadMoreListener = listener;
    }

    /** Refresh finished. */
    public void finishRefresh() {
        refreshing = false;
    }

    /** Load-more finished. */
    public void finishLoadmore() {
        loading = false;
    }

    /** Load-more finished after delayed ms. */
    public void finishLoadmore(int delayed) {
        postDelayed(endLoadMore, delayed);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && pull(ev.getY() - downY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            pull(ev.getY() - downY);
        }
        return true;
    }

    /** Starts a refresh (dy > 0) or a load-more (dy < 0) when the drag allows it; true when one started. */
    private boolean pull(float dy) {
        // A refresh or load-more starts as soon as the drag passes the touch slop, and no header
        // or footer is shown, whereas SmartRefreshLayout shows them and starts only when the drag
        // is released past their height.
        if (refreshing || loading || Math.abs(dy) <= slop) {
            return false;
        }
        View list = listAt(this, downX, downY);
        if (dy > 0 && refreshListener != null && (list == null || !list.canScrollVertically(-1))) {
            refreshing = true;
            refreshListener.onRefresh(this);
            return true;
        }
        if (dy < 0 && loadMoreListener != null && (list == null || !list.canScrollVertically(1))) {
            loading = true;
            loadMoreListener.onLoadmore(this);
            return true;
        }
        return false;
    }

    /** The innermost view under (x, y) of parent's coordinates that scrolls vertically; null when there is none. */
    private static View listAt(ViewGroup parent, float x, float y) {
        for (int i = parent.getChildCount() - 1; i >= 0; i--) {
            View child = parent.getChildAt(i);
            float cx = x + parent.getScrollX() - child.getLeft(), cy = y + parent.getScrollY() - child.getTop();
            if (child.getVisibility() == VISIBLE && cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight()) {
                View inner = child instanceof ViewGroup ? listAt((ViewGroup) child, cx, cy) : null;
                return inner != null || !(child.canScrollVertically(1) || child.canScrollVertically(-1)) ? inner : child;
            }
        }
        return null;
    }
}
