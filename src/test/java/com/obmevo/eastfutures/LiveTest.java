/*
 * Drives the live news screen through Robolectric with touch gestures. pull scrolls the list to an
 * edge and then drags on its parent to load the next page or to refresh. row reads the text of a
 * laid-out item. The tests wait on the adapter count because each page arrives asynchronously. The
 * asserted counts trace the cursor paging: the first page gives 5 rows, the next adds 3 to make 8,
 * and a further one adds none. In the failure case a page request is made inside unreachable, and
 * the test then expects the failure panel.
 */
package com.obmevo.eastfutures;

import static com.obmevo.eastfutures.AccountTest.toast;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.obmevo.eastfutures.activity.InformationLive;
import com.obmevo.eastfutures.activity.startActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LiveTest extends AppTestBase {

    /**
     * A negative dy drags the finger up from y 200 to y 0 at the bottom edge, which asks for the
     * next page. A positive dy drags down from 200 to 400 at the top edge, which refreshes.
     * Waiting on canScrollVertically(-dy) makes sure the list has reached that edge before the
     * gesture starts. The down, move and up events are 10 ms apart and go to the list's parent
     * view.
     */
    static void pull(RecyclerView list, int dy) {
        list.scrollToPosition(dy > 0 ? 0 : list.getAdapter().getItemCount() - 1);
        until(() -> !list.canScrollVertically(-dy));
        View v = (View) list.getParent();
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 200, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, 200 + dy, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 50, 200 + dy, 0));
    }

    /**
     * findViewByPosition gives null for an item that is not laid out, so position i must be on
     * screen. Position 0 is on screen after the initial load, and position 7 after a pull to the
     * bottom.
     */
    static String row(RecyclerView list, int i) {
        return ((TextView) list.getLayoutManager().findViewByPosition(i).findViewById(R.id.live_content)).getText().toString();
    }

    // opened from the start screen; pages by the maxid cursor, end notice, refresh from the top
    @Test
    public void feedPagesByCursor() {
        startActivity s = Robolectric.buildActivity(startActivity.class).setup().get();
        click(s.findViewById(R.id.main_live));
        InformationLive a = Robolectric.buildActivity(InformationLive.class, shadowOf(s).getNextStartedActivity()).setup().get();
        RecyclerView list = a.findViewById(R.id.live_recycle);
        until(() -> list.getAdapter().getItemCount() == 5);
        assertEquals("沪铜主力合约开盘上涨", row(list, 0));
        pull(list, -200);
        until(() -> list.getAdapter().getItemCount() == 8);
        // Row 7 can be read because this pull first scrolled to the last item. The third page is
        // empty, so only the end toast follows and the count stays at 8.
        pull(list, -200);
        assertEquals("国债期货收盘微涨", row(list, 7));
        until(() -> "没有更多数据".equals(toast()));
        assertEquals(8, list.getAdapter().getItemCount());
        pull(list, 200);
        until(() -> list.getAdapter().getItemCount() == 5);
    }

    // a failed next page shows the failure panel; retry reloads from the top; so does a refresh, which hides it too
    @Test
    public void failurePanelRetries() {
        InformationLive a = Robolectric.buildActivity(InformationLive.class).setup().get();
        View panel = a.findViewById(R.id.load_fail_ll);
        RecyclerView list = a.findViewById(R.id.live_recycle);
        until(() -> list.getAdapter().getItemCount() == 5);
        pull(list, -200);
        until(() -> list.getAdapter().getItemCount() == 8);
        // The second page request is made inside unreachable. The panel becoming visible is the
        // only sign of that failure the test waits for.
        unreachable(() -> {
            pull(list, -200);
            until(() -> panel.getVisibility() == View.VISIBLE);
        });
        click(a.findViewById(R.id.load_fail_btn));
        until(() -> list.getAdapter().getItemCount() == 5);
        assertEquals("沪铜主力合约开盘上涨", row(list, 0));
        assertEquals(View.GONE, panel.getVisibility());
        pull(list, -200);
        until(() -> list.getAdapter().getItemCount() == 8);
        unreachable(() -> {
            pull(list, -200);
            until(() -> panel.getVisibility() == View.VISIBLE);
        });
        pull(list, 200);
        // Both conditions are awaited together because the refresh reloads the first page and
        // hides the panel asynchronously.
        until(() -> list.getAdapter().getItemCount() == 5 && panel.getVisibility() == View.GONE);
    }
}
