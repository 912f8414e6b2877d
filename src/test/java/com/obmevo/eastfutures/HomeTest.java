/*
 * Robolectric tests of the launcher (startActivity) and the screens it opens: its six section
 * tabs, the home page's list, image and article tabs, its shortcuts, pages coming back after
 * rebuilds and recreation, and JYSActivity's two tab sets. Helpers read tab labels with a star on
 * the selected one, read row texts once a list holds exactly n laid-out rows, and take the pager's
 * fragments from its FragmentPagerAdapter.
 */
package com.obmevo.eastfutures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obmevo.eastfutures.activity.HomeBtnActivity;
import com.obmevo.eastfutures.activity.HqActivity;
import com.obmevo.eastfutures.activity.JYSActivity;
import com.obmevo.eastfutures.activity.startActivity;
import com.obmevo.eastfutures.base.AppConfig;
import com.obmevo.eastfutures.fragment.*;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * The tall screen lets every RecyclerView lay out all its rows, which rows needs before
 * getChildCount can equal n.
 */
@Config(qualifiers = "h2000dp")
public class HomeTest extends AppTestBase {

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static String tabs(View tabLayout) {
        // A TabLayout's first child holds the tab views; each is read as text, with a * before the
        // selected one, for example "*A B C".
        ViewGroup g = (ViewGroup) ((ViewGroup) tabLayout).getChildAt(0);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < g.getChildCount(); i++) {
            s.append(g.getChildAt(i).isSelected() ? "*" : "").append(((TextView) g.getChildAt(i)).getText()).append(' ');
        }
        return s.toString().trim();
    }

    static Fragment page(ViewPager vp, int i) {
        // The tests read getView from the result, so they expect getItem to return the fragment
        // the pager has attached.
        return ((FragmentPagerAdapter) vp.getAdapter()).getItem(i);
    }

    /** Waits for the list to hold n rows and gives the text of each row's view id. */
    static String rows(final RecyclerView list, final int n, int id) {
        // Both counts must match: the adapter holds the data, and the list has laid out every row.
        until(() -> list.getAdapter().getItemCount() == n && list.getChildCount() == n);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < n; i++) {
            // Joined by commas with none at the end, for example "a,b,c".
            s.append(text(list.getChildAt(i), id)).append(i < n - 1 ? "," : "");
        }
        return s.toString();
    }

    static Intent started(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    // the launcher's tabs hold the six sections, all created
    @Test
    public void startShowsSections() {
        startActivity a = Robolectric.buildActivity(startActivity.class).setup().get();
        ViewPager vp = a.findViewById(R.id.main_vp);
        Class<?>[] want = {HomeFragment.class, VpChild2Fragment.class, GuiJinShuFragment.class, Home2Fragment.class,
                DiscoveryFragment.class, ProfileFragment.class};
        assertEquals(6, vp.getAdapter().getCount());
        for (int i = 0; i < 6; i++) {
            // Every page has a view, so all six sections were created.
            assertTrue(want[i].isInstance(page(vp, i)) && page(vp, i).getView() != null);
        }
        // Only the first tab is selected at start.
        assertEquals("*首页 资讯 贵金属 视频 行情 我的", tabs(a.findViewById(R.id.main_tb)));
    }

    // channel 602 fills the 4-row list and home_img; article tabs; "see more"
    @Test
    public void homeShowsNewsAndArticleTabs() {
        startActivity a = Robolectric.buildActivity(startActivity.class).setup().get();
        // The four titles from channel 602, in order.
        assertEquals("沪铜期货早盘窄幅震荡,大豆期货成交量小幅回升,原油期货夜盘收涨,黄金期货维持区间整理",
                rows(a.findViewById(R.id.home_recycler), 4, R.id.home_bottom_item_title));
        // The URL loaded into home_img is read from the model field of the object that the view's
        // tag holds.
        assertEquals(AppConfig.apiUrl + "/img/n1.png",
                ReflectionHelpers.getField(a.findViewById(R.id.home_img).getTag(), "model"));
        assertEquals("*交易技巧 基础知识 期市法规", tabs(a.findViewById(R.id.home_tb)));
        View tab = page((ViewPager) a.findViewById(R.id.home_vp), 0).getView();
        // The first article tab shows five rows.
        assertEquals(5, ((RecyclerView) tab.findViewById(R.id.stickyContentView)).getAdapter().getItemCount());
        click(tab.findViewById(R.id.see_more));
        Intent i = started(a);
        assertEquals(HomeBtnActivity.class.getName(), i.getComponent().getClassName());
        // The see-more control passes its tab's channel, 615, and the tab's title.
        assertEquals("615", i.getStringExtra("channelNumber"));
        assertEquals("交易技巧", i.getStringExtra("title"));
    }

    // the three shortcuts
    @Test
    public void homeShortcutsOpenScreens() {
        startActivity a = Robolectric.buildActivity(startActivity.class).setup().get();
        click(a.findViewById(R.id.home_hq_ll));
        // Each click's intent is consumed before the next click.
        assertEquals(HqActivity.class.getName(), started(a).getComponent().getClassName());
        click(a.findViewById(R.id.home_pz_ll));
        Intent i = started(a);
        assertEquals(HomeBtnActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("2543", i.getStringExtra("channelNumber"));
        assertEquals("期货品种", i.getStringExtra("title"));
        click(a.findViewById(R.id.home_sc_ll));
        i = started(a);
        assertEquals(JYSActivity.class.getName(), i.getComponent().getClassName());
        // from 1 selects the exchange set, as jysTabSets checks.
        assertEquals(1, i.getIntExtra("from", 0));
    }

    // sections rebuilt while the start screen stays, and screens recreated, show their pages' lists again
    @Test
    public void pagesComeBack() {
        ActivityController<startActivity> c = Robolectric.buildActivity(startActivity.class).setup();
        // Switching to tab 3 first creates section 3's pages.
        ListsTest.tab(c.get(), 3);
        ViewPager vp = c.get().findViewById(R.id.main_vp);
        // The views of sections 0 and 3 are rebuilt while the activity stays, and each section's
        // visible child page must load its list again.
        rebuild(page(vp, 0));
        rebuild(page(vp, 3));
        RecyclerView videos = visible(page(vp, 3).getChildFragmentManager()).getView().findViewById(R.id.live_recycle);
        until(() -> videos.getChildCount() == 3);
        assertTrue(rows(visible(page(vp, 0).getChildFragmentManager()).getView().findViewById(R.id.stickyContentView), 5,
                R.id.home_bottom_item_title).startsWith("白糖期货主力合约微跌,"));
        // recreate destroys and rebuilds the activity; the old fragment references are gone, so
        // the section is found again as the visible fragment.
        c.recreate();
        ListsTest.tab(c.get(), 0);
        Fragment home = visible(c.get().getSupportFragmentManager());
        assertTrue(rows(visible(home.getChildFragmentManager()).getView().findViewById(R.id.stickyContentView), 5,
                R.id.home_bottom_item_title).startsWith("白糖期货主力合约微跌,"));
        // JYSActivity recreated with from 2 and index 3 must show the selected tab's two rows
        // again.
        ActivityController<JYSActivity> j = Robolectric.buildActivity(JYSActivity.class, jys(2, 3).getIntent()).setup();
        j.recreate();
        assertEquals("橡胶期货库存变化不大,菜籽油期货震荡上行", rows(visible(j.get().getSupportFragmentManager()).getView()
                .findViewById(R.id.stickyContentView1), 2, R.id.comment_item_title));
    }

    static JYSActivity jys(int from, int index) {
        // from picks the tab set, and index picks the selected tab.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), JYSActivity.class)
                .putExtra("from", from).putExtra("index", index);
        return Robolectric.buildActivity(JYSActivity.class, i).setup().get();
    }

    // from 1 the 14 exchanges, from 2 the 6 related sets; index picks the tab and its channel list
    @Test
    public void jysTabSets() {
        JYSActivity a = jys(1, 0);
        assertEquals("期货市场", text(a.getWindow().getDecorView(), R.id.title_name));
        ViewPager vp = a.findViewById(R.id.find_viewpager);
        assertEquals("*交易所 上期所 郑商所 大商所 伦敦金属交易所 国际货币市场 中国金融期货交易所 纽约商业交易所 指数和期权市场 "
                + "纽约商品交易所 纽约期货交易所 伦敦洲际交易所 东京工业品交易所 伦敦国际金融期货交易所", tabs(a.findViewById(R.id.find_tablayout)));
        for (int i = 0; i < 14; i++) {
            // Each of the 14 tabs is a VpChild1Fragment.
            assertTrue(page(vp, i) instanceof VpChild1Fragment);
        }
        // Only the first title of the first page's five rows is checked.
        assertEquals("沪铜期货早盘窄幅震荡", rows((RecyclerView) page(vp, 0).getView().findViewById(R.id.stickyContentView1), 5,
                R.id.comment_item_title).split(",")[0]);
        a = jys(2, 3);
        vp = a.findViewById(R.id.find_viewpager);
        assertEquals("期货相关", text(a.getWindow().getDecorView(), R.id.title_name));
        assertEquals("期货品种 农场品 能源化工 *贵金属 股指 国债", tabs(a.findViewById(R.id.find_tablayout)));
        // index 3 also moves the pager to that page.
        assertEquals(3, vp.getCurrentItem());
        assertEquals("橡胶期货库存变化不大,菜籽油期货震荡上行",
                rows((RecyclerView) page(vp, 3).getView().findViewById(R.id.stickyContentView1), 2, R.id.comment_item_title));
        // Back finishes the screen.
        click(a.findViewById(R.id.title_back));
        assertTrue(a.isFinishing());
    }
}
