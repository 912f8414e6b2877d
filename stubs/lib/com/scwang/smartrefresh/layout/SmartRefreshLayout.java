// Stand-in for SmartRefreshLayout (not served by any registry): a container around one list. A vertical drag
// past the touch slop starts a refresh when pulled down with the list at its top, or a load-more when pushed up
// with the list at its bottom; nothing new starts until the running one is finished.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.d.a_2;
import com.scwang.smartrefresh.layout.d.c;

public class SmartRefreshLayout extends FrameLayout implements h {
    private final int slop;
    private float downY;
    private boolean refreshing, loading;
    private c refreshListener;
    private a_2 loadMoreListener;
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

    public void a(c listener) {
        refreshListener = listener;
    }

    public void a(a_2 listener) {
        loadMoreListener = listener;
    }

    /** Refresh finished. */
    public void l() {
        refreshing = false;
    }

    /** Load-more finished. */
    public void m() {
        loading = false;
    }

    /** Load-more finished after delayed ms. */
    public void c(int delayed) {
        postDelayed(endLoadMore, delayed);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && pull(ev.getY() - downY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            pull(ev.getY() - downY);
        }
        return true;
    }

    /** Starts a refresh (dy > 0) or a load-more (dy < 0) when the drag allows it; true when one started. */
    private boolean pull(float dy) {
        if (refreshing || loading || Math.abs(dy) <= slop) {
            return false;
        }
        View list = getChildAt(0);
        if (dy > 0 && (list == null || !list.canScrollVertically(-1))) {
            refreshing = true;
            if (refreshListener != null) refreshListener.a_(this);
            return true;
        }
        if (dy < 0 && (list == null || !list.canScrollVertically(1))) {
            loading = true;
            if (loadMoreListener != null) loadMoreListener.a(this);
            return true;
        }
        return false;
    }
}
