/*
 * Robolectric tests of the paged lists: the channel screen, the news page with its banner, the
 * metal page's cursor paging driven by the launcher's broadcasts, and the video tabs with their
 * retry. drag simulates gestures by feeding a down, a move and an up to a refresh layout. Results
 * are awaited with until and toast, and paging state is read by reflection. failedLoadMore and
 * unreachable make one request fail, so the tests can check that the state rolls back.
 */
package com.obmevo.eastfutures;

import static com.obmevo.eastfutures.HomeTest.page;
import static com.obmevo.eastfutures.HomeTest.rows;
import static com.obmevo.eastfutures.HomeTest.started;
import static com.obmevo.eastfutures.HomeTest.tabs;
import static com.obmevo.eastfutures.HomeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JzvdMgr;
import cn.jzvd.JzvdStd;

import com.obmevo.eastfutures.activity.HomeBtnActivity;
import com.obmevo.eastfutures.activity.NewsDetailsActivity;
import com.obmevo.eastfutures.activity.startActivity;
import com.obmevo.eastfutures.base.AppConfig;
import com.obmevo.eastfutures.fragment.*;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * A tall screen lets whole pages lay out; metalListByCursor overrides it with a shorter one so its
 * list can scroll.
 */
@Config(qualifiers = "h2000dp")
public class ListsTest extends AppTestBase {

    /** A drag of dy px on a refresh layout: down starts a refresh, up a load-more. */
    static void drag(View v, float dy) {
        long t = SystemClock.uptimeMillis();
        // Each pair is {action, factor}: the down is at y 300 and the move and up at 300 + dy, so
        // drag(v, -200) moves the finger up to y 100. All three events share the time t.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 1}, {MotionEvent.ACTION_UP, 1}}) {
            // x stays at 50; the last argument is the meta state.
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 50, 300 + e[1] * dy, 0));
        }
    }

    static void toast(String text) {
        // Polls the latest toast until it equals text.
        until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static void opened(Activity a, String url, String type) {
        // Consumes the next started intent and checks that it opens the article at url with the
        // given type.
        Intent i = started(a);
        assertEquals(NewsDetailsActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(url, i.getStringExtra("news_detail"));
        assertEquals(type, i.getStringExtra("type"));
    }

    /** A load-more that fails: the server can't be reached. */
    static void failedLoadMore(View refresh) {
        unreachable(() -> {
            // The drag and the toast wait both run inside unreachable, so the URL is switched back
            // only after the failure has shown.
            drag(refresh, -200);
            toast("网络有点问题，请检查后重试");
        });
    }

    static HomeBtnActivity channel() {
        // Channel 2543 and its title, the same extras the home shortcut passes.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), HomeBtnActivity.class)
                .putExtra("channelNumber", "2543").putExtra("title", "期货品种");
        return Robolectric.buildActivity(HomeBtnActivity.class, i).setup().get();
    }

    // HomeBtnActivity shows its channel's list; a row opens its article; back
    @Test
    public void channelListOpensArticles() {
        HomeBtnActivity a = channel();
        assertEquals("期货品种", text(a.getWindow().getDecorView(), R.id.title_name));
        RecyclerView list = a.findViewById(R.id.stickyContentView1);
        // Five rows; the first title begins the list.
        assertTrue(rows(list, 5, R.id.comment_item_title).startsWith("黄金期货维持区间整理,"));
        click(list.getChildAt(0).findViewById(R.id.comment_ll));
        // Rows open their article URL with type 2.
        opened(a, AppConfig.apiUrl + "/article/4.html", "2");
        click(a.findViewById(R.id.title_back));
        assertTrue(a.isFinishing());
    }

    // paging: load-more appends, a failed or empty page rolls the page back, refresh asks for page 1 again
    @Test
    public void channelPaging() {
        HomeBtnActivity a = channel();
        RecyclerView list = a.findViewById(R.id.stickyContentView1);
        View refresh = a.findViewById(R.id.vpchild_refresh1);
        // The page fragment sits in btn_container; its page field is read by reflection.
        Object f = a.getSupportFragmentManager().findFragmentById(R.id.btn_container);
        rows(list, 5, R.id.comment_item_title);
        // A failed load-more comes first, so the next one still brings page 2, which shows the
        // failure rolled the page back.
        failedLoadMore(refresh);
        drag(refresh, -200);
        // Page 2 adds two rows: 5 + 2 = 7.
        assertTrue(rows(list, 7, R.id.comment_item_title).endsWith(",铁矿石期货持仓增加,股指期货基差收窄"));
        drag(refresh, -200);
        // Page 3 is empty, so the notice shows and page goes back to 2.
        toast("没有更多数据");
        assertEquals(2, (int) ReflectionHelpers.getField(f, "page"));
        // A downward drag refreshes, asking for page 1 again and showing its five rows.
        drag(refresh, 200);
        until(() -> (int) ReflectionHelpers.getField(f, "page") == 1);
        assertTrue(rows(list, 5, R.id.comment_item_title).startsWith("黄金期货维持区间整理,"));
    }

    static ViewPager banner(View v) {
        // The banner's first child is its ViewPager; this waits until slides have been added.
        ViewPager banner = (ViewPager) ((ViewGroup) v.findViewById(R.id.xbanner)).getChildAt(0);
        until(() -> banner.getAdapter() != null && banner.getChildCount() > 0);
        return banner;
    }

    // banner opens its article as type 7; channel 606 with load-more (a failed one rolls back) and refresh;
    // a rebuilt view asks for the banner again and shows its slides once
    @Test
    public void newsBannerAndList() {
        VpChild2Fragment f = show(new VpChild2Fragment());
        View v = f.getView();
        ViewPager banner = banner(v);
        assertEquals(3, banner.getAdapter().getCount());
        // Banner slides open their article as type 7.
        click(banner.getChildAt(0));
        opened((Activity) v.getContext(), AppConfig.apiUrl + "/article/1.html", "7");
        RecyclerView list = v.findViewById(R.id.vp2_recycler);
        assertTrue(rows(list, 5, R.id.comment_item_title).startsWith("沪铜期货早盘窄幅震荡,"));
        // A failed load-more, then one that works and gives 7 rows; a refresh then brings back the
        // first five.
        failedLoadMore(v.findViewById(R.id.vp2_refresh));
        drag(v.findViewById(R.id.vp2_refresh), -200);
        rows(list, 7, R.id.comment_item_title);
        drag(v.findViewById(R.id.vp2_refresh), 200);
        assertTrue(rows(list, 5, R.id.comment_item_title).startsWith("沪铜期货早盘窄幅震荡,"));
        rebuild(f);
        // After the rebuild the banner holds three slides, not six.
        assertEquals(3, banner(f.getView()).getAdapter().getCount());
    }

    static int sent(String action) {
        // Counts broadcasts with this action among all those the application has sent so far in
        // the test.
        int n = 0;
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            n += action.equals(i.getAction()) ? 1 : 0;
        }
        return n;
    }

    /** Pushes the list up to its end, then drags the refresh layout up. */
    static void pushAtEnd(RecyclerView list, View refresh) {
        // canScrollVertically(1) turns false once the last row is at the bottom, and only then
        // does a push load more.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        until(() -> !list.canScrollVertically(1));
        drag(refresh, -200);
    }

    /** Taps a launcher tab; the pager's scroll is run to its end as drawn frames would (Robolectric draws none). */
    static void tab(Activity a, int i) {
        // TabLayout's first child holds the tab views; i picks one.
        click(((ViewGroup) ((ViewGroup) a.findViewById(R.id.main_tb)).getChildAt(0)).getChildAt(i));
        // A second of looper time lets the tab switch run what it posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ViewPager vp = a.findViewById(R.id.main_vp);
        vp.computeScroll();
        vp.computeScroll();
    }

    // from the launcher's 贵金属 tab, a push mid-list loads nothing; at the end the start screen sends
    // "LoadMore" and the page after the cursor is appended; "LoadMoreFinish" after each reply ends that load-more;
    // on the 资讯 tab the push runs that list's own load-more
    @Test
    @Config(qualifiers = "h470dp")
    public void metalListByCursor() {
        startActivity a = Robolectric.buildActivity(startActivity.class).setup().get();
        tab(a, 2);
        GuiJinShuFragment f = (GuiJinShuFragment) page((ViewPager) a.findViewById(R.id.main_vp), 2);
        RecyclerView list = f.getView().findViewById(R.id.stickyContentView);
        View refresh = a.findViewById(R.id.main_refresh);
        // The first reply gives five rows.
        until(() -> list.getAdapter().getItemCount() == 5 && list.getChildCount() > 0);
        assertEquals("黄金现货价格小幅上扬", text(list.getChildAt(0), R.id.guijinshu_item_title));
        // The first reply has already sent one LoadMoreFinish.
        assertEquals(1, sent("LoadMoreFinish"));
        click(list.getChildAt(0).findViewById(R.id.guijinshu_ll));
        opened(a, AppConfig.apiUrl + "/article/1.html", "6");
        assertTrue(list.canScrollVertically(1));
        // A push while the list can still scroll sends no LoadMore.
        drag(refresh, -200);
        assertEquals(0, sent("LoadMore"));
        pushAtEnd(list, refresh);
        // The next page appends three rows, 5 + 3 = 8, and pageId then holds 8.
        until(() -> list.getAdapter().getItemCount() == 8);
        until(() -> sent("LoadMoreFinish") == 2);
        assertEquals(8, (int) ReflectionHelpers.getField(f, "pageId"));
        // A second push at the end gets nothing new: a notice, a third LoadMoreFinish, and pageId
        // unchanged.
        pushAtEnd(list, refresh);
        toast("没有更多数据");
        assertEquals(3, sent("LoadMoreFinish"));
        assertEquals(8, (int) ReflectionHelpers.getField(f, "pageId"));
        // On tab 1 the same refresh layout's push runs the news list's own load-more: it grows to
        // 7, LoadMore is sent a second time, and the metal list stays at 8.
        tab(a, 1);
        RecyclerView news = page((ViewPager) a.findViewById(R.id.main_vp), 1).getView().findViewById(R.id.vp2_recycler);
        until(() -> news.getAdapter().getItemCount() == 5 && news.getChildCount() > 0);
        pushAtEnd(news, refresh);
        until(() -> news.getAdapter().getItemCount() == 7);
        assertEquals(2, sent("LoadMore"));
        assertEquals(8, list.getAdapter().getItemCount());
    }

    static JzvdStd player(RecyclerView list, int i) {
        // The player view inside row i.
        return list.getChildAt(i).findViewById(R.id.videoplayer);
    }

    // 7 video tabs, a 2-column grid of players, load-more notice, playback released on row leave and pause
    @Test
    public void videoTabs() {
        // Home2Fragment in a bare host; the test waits until the pager has built the first video
        // tab's view.
        ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class).setup();
        Home2Fragment h = new Home2Fragment();
        c.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, h).commitNow();
        until(() -> page((ViewPager) h.getView().findViewById(R.id.find2_vp), 0).getView() != null);
        assertEquals("*期货 外汇 贵金属 原油 现货 宏观指标 交易术语", tabs(h.getView().findViewById(R.id.find2_tb)));
        View v = page((ViewPager) h.getView().findViewById(R.id.find2_vp), 0).getView();
        RecyclerView list = v.findViewById(R.id.live_recycle);
        until(() -> list.getChildCount() == 3);
        // The grid has two columns.
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        JzvdStd p = player(list, 0);
        assertEquals("期货入门讲解", p.titleTextView.getText().toString());
        assertEquals(AppConfig.apiUrl + "/video/v1.mp4", p.jzDataSource.getCurrentUrl());
        // The title, video URL and thumbnail all come from the first item.
        assertEquals(AppConfig.apiUrl + "/img/v1.png", ReflectionHelpers.getField(p.thumbImageView.getTag(), "model"));
        // Load-more here shows only a no-more notice.
        drag(v.findViewById(R.id.live_refresh), -200);
        toast("暂无更多数据");
        // Makes row 1's player the current one with its source set; removing the adapter must
        // clear it.
        JzvdMgr.setFirstFloor(player(list, 1));
        JZMediaManager.setDataSource(player(list, 1).jzDataSource);
        list.setAdapter(null);
        assertNull(JzvdMgr.getFirstFloor());
        // Pausing the host must also release the current player.
        JzvdMgr.setFirstFloor(p);
        c.pause();
        assertNull(JzvdMgr.getFirstFloor());
    }

    // failure: an unreachable server shows the failure panel; retry loads again, replacing the rows
    @Test
    public void videoFailureAndRetry() {
        // A MoreVideoFragment built with "231" shows three videos.
        MoreVideoFragment f = show(new MoreVideoFragment("231"));
        RecyclerView list = f.getView().findViewById(R.id.live_recycle);
        View fail = f.getView().findViewById(R.id.load_fail_ll);
        until(() -> list.getChildCount() == 3);
        unreachable(() -> {
            // A refresh while the server is unreachable shows the failure panel; the inner until
            // keeps the URL broken until the panel appears.
            drag(f.getView().findViewById(R.id.live_refresh), 200);
            until(() -> fail.getVisibility() == View.VISIBLE);
        });
        // With the server back, the retry button hides the panel and loads the three rows again.
        click(f.getView().findViewById(R.id.load_fail_btn));
        until(() -> fail.getVisibility() == View.GONE);
        assertEquals(3, list.getAdapter().getItemCount());
    }
}
