/*
 * A plain RecyclerView adapter over a list of HomeBean.Bottom with a mode fixed at construction.
 * In mode 1 only a compact, single-line title is shown and the meta row is hidden. Other modes
 * fill in channel, page views, time and title. The row count is capped, and tapping a row opens
 * NewsDetailsActivity with the item's url and type "2".
 */
package com.obmevo.eastfutures.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obmevo.eastfutures.R;
import com.obmevo.eastfutures.activity.NewsDetailsActivity;
import com.obmevo.eastfutures.bean.HomeBean;

import java.util.List;

public class HomeBottomAdapter extends RecyclerView.Adapter<HomeBottomAdapter.HomeBottomViewHolder> {

    List<HomeBean.Bottom> items;
    Context context;
    int mode;

    public HomeBottomAdapter(int mode, List<HomeBean.Bottom> items, Context context) {
        this.mode = mode;
        this.items = items;
        this.context = context;
    }

    @Override
    public HomeBottomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the root layout params from the XML, so RecyclerView
        // gives the row its default params.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_bottom_item, null);
        HomeBottomViewHolder holder = new HomeBottomViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(final HomeBottomViewHolder holder, final int position) {
        // Mode 1 hides the bottom meta row and shrinks the title to 11 sp, which is the unit
        // setTextSize(float) uses.
        if (mode == 1) {
            holder.bottomLayout.setVisibility(View.GONE);
            holder.titleView.setText(items.get(position).getTitle());
            holder.titleView.setSingleLine(true);
            holder.titleView.setTextSize(11);
        } else {
            holder.nameView.setText(items.get(position).getChannel());
            holder.fromView.setText(items.get(position).getPageviews());
            holder.timeView.setText(items.get(position).getTime());
            holder.titleView.setText(items.get(position).getTitle());
        }
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NewsDetailsActivity.class);
                // The item is read from the list when the tap happens, using the position captured
                // at bind time.
                intent.putExtra("news_detail", items.get(position).getUrl());
                intent.putExtra("type", "2");
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Mode 1 shows at most 4 rows and any other mode at most 10, never more than the list holds.
        return Math.min(items.size(), mode == 1 ? 4 : 10);
    }

    /**
     * Looks up the row's views once per holder so that binds reuse them.
     */
    class HomeBottomViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;
        LinearLayout bottomLayout;
        TextView titleView;
        TextView nameView;
        TextView timeView;
        TextView fromView;

        public HomeBottomViewHolder(View itemView) {
            super(itemView);
            // The casts require these ids to be a RelativeLayout and a LinearLayout in
            // home_bottom_item; any other type throws ClassCastException when the holder is built.
            container = (RelativeLayout) itemView.findViewById(R.id.home_bottom_ll);
            bottomLayout = (LinearLayout) itemView.findViewById(R.id.home_bottom_bottom);
            titleView = (TextView) itemView.findViewById(R.id.home_bottom_item_title);
            nameView = (TextView) itemView.findViewById(R.id.home_bottom_name);
            timeView = (TextView) itemView.findViewById(R.id.home_bottom_item_time);
            fromView = (TextView) itemView.findViewById(R.id.home_bottom_item_from);
        }
    }
}
