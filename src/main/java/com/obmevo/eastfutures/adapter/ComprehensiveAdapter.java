/*
 * Shows the title and page view count of each HomeBean.Bottom in comprehensive_item rows, with no
 * click handling.
 */
package com.obmevo.eastfutures.adapter;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.obmevo.eastfutures.R;
import com.obmevo.eastfutures.bean.HomeBean;

public class ComprehensiveAdapter extends BGARecyclerViewAdapter<HomeBean.Bottom> {


    public ComprehensiveAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.comprehensive_item);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, HomeBean.Bottom item) {
        helper.getTextView(R.id.comprehensive_title).setText(item.getTitle());
        helper.getTextView(R.id.comprehensive_read).setText(item.getPageviews());
    }

    // At most five rows, never more than the data holds.
    @Override
    public int getItemCount() {
        // For example, 8 items report 5 rows and 3 items report 3.
        return Math.min(5, super.getItemCount());
    }

}
