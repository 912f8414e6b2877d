/*
 * Puts one JzvdStd player in each video_item row. The player is set up with the item's mp4 URL and
 * title, and the item's image is loaded into the player's thumbnail view.
 */
package com.obmevo.eastfutures.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.jzvd.JzvdStd;

import com.obmevo.eastfutures.R;
import com.obmevo.eastfutures.bean.HomeAllBean;
import com.obmevo.eastfutures.utils.image.ImageLoader;

import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {

    List<HomeAllBean.HomeBottom> items;
    Context context;

    public VideoAdapter(List<HomeAllBean.HomeBottom> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's context and a null parent, so the root layout params from
        // the XML are not applied.
        View v = LayoutInflater.from(context).inflate(R.layout.video_item, null);
        VideoViewHolder holder = new VideoViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, final int position) {
        // The player is set up again on every bind, so a recycled holder takes the new row's
        // source and title.
        holder.videoPlayer.setUp(items.get(position).getMp4(), items.get(position).getTitle(), 0);
        ImageLoader.load(context, items.get(position).getImg(), holder.videoPlayer.thumbImageView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class VideoViewHolder extends RecyclerView.ViewHolder {

        JzvdStd videoPlayer;

        public VideoViewHolder(View itemView) {
            super(itemView);
            // The cast requires the videoplayer id to be a JzvdStd in video_item.
            videoPlayer = (JzvdStd) itemView.findViewById(R.id.videoplayer);
        }
    }
}
