/*
 * Binds TtBean.TtDetail items into comment_item rows using one of two field sets, chosen by
 * sourceType. For "1" it uses image, newsTitle and a cut-down publishTime, and a tap opens
 * NewsDetailsActivity with the id and type "3". Any other value, null included, uses img, title
 * and time, hides the image when img is null, and opens the details with the url and type "2".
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
import com.obmevo.eastfutures.bean.TtBean;
import com.obmevo.eastfutures.utils.image.ImageLoader;

public class TtAdapter extends BGARecyclerViewAdapter<TtBean.TtDetail> {

    Context context;
    String sourceType;

    public TtAdapter(RecyclerView recyclerView, Context context, String sourceType) {
        super(recyclerView, R.layout.comment_item);
        this.context = context;
        this.sourceType = sourceType;
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, final TtBean.TtDetail item) {
        // Comparing from the literal side means a null sourceType falls through to the else branch
        // instead of throwing.
        if ("1".equals(sourceType)) {
            ImageLoader.load(context, item.getImage(), helper.getImageView(R.id.comment_item_img));
            helper.getTextView(R.id.comment_item_title).setText(item.getNewsTitle());
            // Keeps the 11 characters at indexes 5 to 15; for a yyyy-MM-dd HH:mm:ss string that
            // leaves MM-dd HH:mm. A string shorter than 16 characters throws
            // StringIndexOutOfBoundsException.
            String time = item.getPublishTime().substring(5, 16);
            helper.getTextView(R.id.comment_item_time).setText(time);
        } else {
            if (item.getImg() == null) {
                helper.getImageView(R.id.comment_item_img).setVisibility(View.GONE);
            } else {
                helper.getImageView(R.id.comment_item_img).setVisibility(View.VISIBLE);
                ImageLoader.load(context, item.getImg(), helper.getImageView(R.id.comment_item_img));
            }
            helper.getTextView(R.id.comment_item_title).setText(item.getTitle());
            helper.getTextView(R.id.comment_item_time).setText(item.getTime());
        }
        helper.getView(R.id.comment_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // sourceType is checked again when the tap happens, so the extras match the branch
                // used to fill the row.
                if ("1".equals(sourceType)) {
                    Intent intent = new Intent(context, NewsDetailsActivity.class);
                    intent.putExtra("news_detail", item.getId());
                    intent.putExtra("type", "3");
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, NewsDetailsActivity.class);
                    intent.putExtra("news_detail", item.getUrl());
                    intent.putExtra("type", "2");
                    context.startActivity(intent);
                }
            }
        });
    }
}
