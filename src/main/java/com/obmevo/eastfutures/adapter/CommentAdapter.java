/*
 * Binds HomeBean.Bottom news rows into the comment_item layout through the BGA adapter: optional
 * image, title, content, time and page views. Tapping a row opens NewsDetailsActivity with the
 * item's url and type "2". mode only changes how many rows are reported.
 */
package com.obmevo.eastfutures.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.obmevo.eastfutures.R;
import com.obmevo.eastfutures.activity.NewsDetailsActivity;
import com.obmevo.eastfutures.bean.HomeBean;
import com.obmevo.eastfutures.utils.image.ImageLoader;

public class CommentAdapter extends BGARecyclerViewAdapter<HomeBean.Bottom> {

    Context context;
    int mode;

    public CommentAdapter(RecyclerView recyclerView, Context context, int mode) {
        super(recyclerView, R.layout.comment_item);
        this.context = context;
        this.mode = mode;
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, final HomeBean.Bottom item) {
        // Visibility is set in both branches because rows are recycled; without it, a row with no
        // image would keep the state left by an earlier one.
        if (item.getImg() == null) {
            helper.getImageView(R.id.comment_item_img).setVisibility(View.GONE);
        } else {
            helper.getImageView(R.id.comment_item_img).setVisibility(View.VISIBLE);
            ImageLoader.load(context, item.getImg(), helper.getImageView(R.id.comment_item_img));
        }
        helper.getTextView(R.id.comment_item_title).setText(item.getTitle());
        helper.getTextView(R.id.comment_item_content).setText(item.getContent());
        helper.getTextView(R.id.comment_item_time).setText(item.getTime());
        // The page view count is shown in the "from" field.
        helper.getTextView(R.id.comment_item_from).setText(item.getPageviews());
        // A new listener is attached on every bind and captures this bind's final item, so a tap
        // always opens the row's current item.
        helper.getView(R.id.comment_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NewsDetailsActivity.class);
                intent.putExtra("news_detail", item.getUrl());
                intent.putExtra("type", "2");
                context.startActivity(intent);
            }
        });
    }

    // Mode 2 shows at most three rows.
    @Override
    public int getItemCount() {
        // Other modes use the real size.
        return mode == 2 ? Math.min(3, super.getItemCount()) : super.getItemCount();
    }
}
