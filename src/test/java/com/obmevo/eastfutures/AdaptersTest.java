/*
 * Robolectric tests of the list and pager adapters on their own. Each adapter is set on a
 * RecyclerView inside a bare activity and filled with beans that fastjson parses from inline JSON.
 * The tests then check row text, row counts and the NewsDetailsActivity intent that tapping a row
 * starts.
 */
package com.obmevo.eastfutures;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;

import com.alibaba.fastjson.JSON;
import com.obmevo.eastfutures.activity.NewsDetailsActivity;
import com.obmevo.eastfutures.adapter.*;
import com.obmevo.eastfutures.bean.HomeBean;
import com.obmevo.eastfutures.bean.TtBean;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.*;

public class AdaptersTest extends AppTestBase {

    Activity a;
    RecyclerView list;

    @Before
    public void host() {
        // Each test gets a new activity and list; the linear layout manager lays the rows out, so
        // getChildAt can find them.
        a = Robolectric.buildActivity(Activity.class).setup().get();
        list = new RecyclerView(a);
        list.setLayoutManager(new LinearLayoutManager(a));
        a.setContentView(list);
    }

    static List<HomeBean.Bottom> bottoms(int n) {
        List<HomeBean.Bottom> items = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            // Item i gets title ti, pageviews pi and url ui, so row 1 of a list reads t1 and p1.
            items.add(JSON.parseObject("{title:'t" + i + "',content:'c',pageviews:'p" + i + "',url:'u" + i + "'}",
                    HomeBean.Bottom.class));
        }
        return items;
    }

    <T> int show(BGARecyclerViewAdapter<T> adapter, List<T> data) {
        // The adapter is attached before its data is set; idling the looper lets the list lay out
        // its rows.
        list.setAdapter(adapter);
        adapter.setData(data);
        shadowOf(getMainLooper()).idle();
        // Returns the adapter's own count, which can be smaller than the list passed in.
        return adapter.getItemCount();
    }

    String text(int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    String tap() {
        list.getChildAt(0).findViewById(R.id.comment_ll).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(NewsDetailsActivity.class.getName(), i.getComponent().getClassName());
        // Joins the type and news_detail extras, for example "2 u0".
        return i.getStringExtra("type") + " " + i.getStringExtra("news_detail");
    }

    // TtAdapter source "1": news fields, opens by id; others: generic fields, by URL
    @Test
    public void ttAdapterTwoSources() {
        show(new TtAdapter(list, a, "1"), JSON.parseArray(
                "[{newsTitle:'news',publishTime:'2024-05-06 07:08:09',id:'9'}]", TtBean.TtDetail.class));
        // Source "1" shows newsTitle and cuts publishTime to month-day and hour:minute: 2024-05-06
        // 07:08:09 becomes 05-06 07:08.
        assertEquals("news 05-06 07:08", text(0, R.id.comment_item_title) + " " + text(0, R.id.comment_item_time));
        // A news row opens as type 3, with its id as the detail.
        assertEquals("3 9", tap());
        show(new TtAdapter(list, a, "2"), JSON.parseArray("[{title:'generic',time:'12:00',url:'u'}]", TtBean.TtDetail.class));
        assertEquals("generic 12:00", text(0, R.id.comment_item_title) + " " + text(0, R.id.comment_item_time));
        // Other sources hide the row's image.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.comment_item_img).getVisibility());
        assertEquals("2 u", tap());
    }

    // CommentAdapter mode 2: 3 rows opening their URL; ComprehensiveAdapter: 5 rows
    @Test
    public void commentAndComprehensiveRows() {
        // Mode 2 shows at most 3 of the 7 items.
        assertEquals(3, show(new CommentAdapter(list, a, 2), bottoms(7)));
        assertEquals("t0 c p0", text(0, R.id.comment_item_title) + " " + text(0, R.id.comment_item_content) + " "
                + text(0, R.id.comment_item_from));
        assertEquals("2 u0", tap());
        // ComprehensiveAdapter shows at most 5 of the 7.
        assertEquals(5, show(new ComprehensiveAdapter(list), bottoms(7)));
        assertEquals("t1 p1", text(1, R.id.comprehensive_title) + " " + text(1, R.id.comprehensive_read));
    }

    // ViewListPagerAdapter pages its views and titles; null views, no pages
    @Test
    public void viewListPager() {
        ViewPager pager = new ViewPager(a);
        a.setContentView(pager);
        View one = new View(a), two = new View(a);
        pager.setAdapter(new ViewListPagerAdapter(new ArrayList<>(Arrays.asList(one, two)),
                new ArrayList<>(Arrays.asList("A", "B"))));
        shadowOf(getMainLooper()).idle();
        assertTrue(one.getParent() == pager && two.getParent() == pager);
        assertEquals("B", pager.getAdapter().getPageTitle(1));
        // Null lists give zero pages rather than throwing.
        assertEquals(0, new ViewListPagerAdapter(null, null).getCount());
    }

    // row counts: HomeBottomAdapter at most 4 (mode 1) or 10; never more than the list
    @Test
    public void rowCounts() {
        // Each case is {mode, list size, expected rows}: mode 1 stops at 4, mode 2 at 10, and a
        // shorter list gives its own size.
        int[][] cases = {{1, 7, 4}, {1, 3, 3}, {2, 12, 10}, {2, 7, 7}};
        for (int[] c : cases) {
            assertEquals(c[2], new HomeBottomAdapter(c[0], bottoms(c[1]), a).getItemCount());
        }
        assertEquals(2, show(new CommentAdapter(list, a, 2), bottoms(2)));
        assertEquals(2, show(new ComprehensiveAdapter(list), bottoms(2)));
        // CommentAdapter in mode 1 shows all 7 items.
        assertEquals(7, show(new CommentAdapter(list, a, 1), bottoms(7)));
    }
}
