/*
 * Shows a row of tabs over a ViewPager, with one VpChild1Fragment per tab, each given a code
 * string. The intent extra "from" picks the tab set: 1 builds the fourteen tabNames/tabCodes tabs,
 * and 2 builds the six relatedNames/relatedCodes tabs. The "index" extra picks the tab shown
 * first. The back button ends the activity.
 */
package com.obmevo.eastfutures.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.obmevo.eastfutures.R;
import com.obmevo.eastfutures.adapter.TabPagerAdapter;
import com.obmevo.eastfutures.fragment.VpChild1Fragment;

import java.util.ArrayList;
import java.util.List;

public class JYSActivity extends FragmentActivity implements View.OnClickListener {
    @Bind(R.id.find_tablayout)
    SlidingTabLayout find_tablayout;
    @Bind(R.id.find_viewpager)
    ViewPager find_viewpager;
    TabPagerAdapter pagerAdapter;
    int from;
    @Bind(R.id.title_name)
    TextView title_name;
    /**
     * Parallel to tabCodes: position i titles the tab whose fragment gets tabCodes[i], so both
     * arrays must keep the same order and length.
     */
    private String[] tabNames = {"交易所", "上期所", "郑商所","大商所", "伦敦金属交易所","国际货币市场", "中国金融期货交易所",
            "纽约商业交易所","指数和期权市场", "纽约商品交易所","纽约期货交易所", "伦敦洲际交易所", "东京工业品交易所",
            "伦敦国际金融期货交易所"};

    private  String[] tabCodes = {"2515", "618", "621", "620","3307", "3309", "2534", "3310","3311", "3312",
            "3313", "3314", "3315", "3316"};

    /**
     * Paired with relatedCodes the same way, six entries each.
     */
    private String[] relatedNames = {"期货品种", "农场品", "能源化工", "贵金属", "股指", "国债"};

    private  String[] relatedCodes = {"2543", "611", "612", "613", "167", "3228"};

    /**
     * Zero-based tab to open first. With from 1 it must stay within 0..13, and with from 2 within
     * 0..5.
     */
    int index = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jys);
        ButterKnife.bind(this);
        // Missing extras are read as 0.
        if (getIntent() != null) {
            from = getIntent().getIntExtra("from", 0);
            index = getIntent().getIntExtra("index", 0);
        }
        initTabs();
    }

    private void initTabs() {
        List<Fragment> fragments = new ArrayList<>();
        if (from == 1) {
            title_name.setText("期货市场");
            // The loop runs over the names array and reads the code at the same index; for
            // example, i = 1 builds a fragment with "618" under the title tabNames[1].
            for (int i = 0; i < tabNames.length; i++) {
                fragments.add(new VpChild1Fragment(tabCodes[i]));
            }
            FragmentManager manager = getSupportFragmentManager();
            pagerAdapter = new TabPagerAdapter(manager, fragments, tabNames);
        } else if (from == 2) {
            title_name.setText("期货相关");
            for (int i = 0; i < relatedNames.length; i++) {
                fragments.add(new VpChild1Fragment(relatedCodes[i]));
            }
            FragmentManager manager = getSupportFragmentManager();
            pagerAdapter = new TabPagerAdapter(manager, fragments, relatedNames);

        }
        if (find_viewpager != null) {
            find_viewpager.setAdapter(pagerAdapter);
            find_viewpager.setOffscreenPageLimit(0);
            find_tablayout.setViewPager(find_viewpager);
            // The tab strip and the pager are both moved to index, so the highlighted tab matches
            // the page shown.
            find_tablayout.setCurrentTab(index);
            find_viewpager.setCurrentItem(index);
        }

    }

    @OnClick(R.id.title_back)
    @Override
    public void onClick(View v) {
        finish();
    }
}
