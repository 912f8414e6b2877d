/*
 * Binds GuiJInShuBean.Data items into guijinshu_item rows, showing a thumbnail when there is one,
 * the title and the detail text. Tapping a row opens NewsDetailsActivity with the item's pcinfourl
 * and type "6".
 */
package com.obmevo.eastfutures.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.obmevo.eastfutures.R;
import com.obmevo.eastfutures.activity.NewsDetailsActivity;
import com.obmevo.eastfutures.bean.GuiJInShuBean;
import com.obmevo.eastfutures.utils.image.ImageLoader;

public class GuijinshuAdapter extends BGARecyclerViewAdapter<GuiJInShuBean.Data> {

    Context context;

    public GuijinshuAdapter(RecyclerView recyclerView, Context context) {
        super(recyclerView, R.layout.guijinshu_item);
        this.context = context;
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, final GuiJInShuBean.Data item) {
        // The thumbnail is hidden when picthumb is null or empty, and shown again otherwise, so a
        // recycled row never carries over the previous row's visibility.
        if (TextUtils.isEmpty(item.getPicthumb()) || item.getPicthumb() == null) {
            helper.getImageView(R.id.guijinshu_item_img).setVisibility(View.GONE);
        } else {
            helper.getImageView(R.id.guijinshu_item_img).setVisibility(View.VISIBLE);
            ImageLoader.load(context, item.getPicthumb(), helper.getImageView(R.id.guijinshu_item_img));
        }
        helper.getTextView(R.id.guijinshu_item_title).setText(item.getTitle());
        helper.getTextView(R.id.guijinshu_item_content).setText(item.getDetail());
        // The listener captures the final item bound here, so each tap uses the row's current
        // data.
        helper.getView(R.id.guijinshu_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NewsDetailsActivity.class);
                intent.putExtra("news_detail", item.getPcinfourl());
                intent.putExtra("type", "6");
                context.startActivity(intent);
            }
        });
    }


}
