/*
 * Fills each live_item row with a LiveDetail's time and title, and has no images or click
 * handling.
 */
package com.obmevo.eastfutures.adapter;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.obmevo.eastfutures.R;
import com.obmevo.eastfutures.bean.InformationLiveBean;

public class LiveAdapter extends BGARecyclerViewAdapter<InformationLiveBean.LiveDetail> {

    public LiveAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.live_item);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, InformationLiveBean.LiveDetail item) {
        helper.getTextView(R.id.live_time).setText(item.getTime());
        // The item's title goes into the content field.
        helper.getTextView(R.id.live_content).setText(item.getTitle());
    }
}
