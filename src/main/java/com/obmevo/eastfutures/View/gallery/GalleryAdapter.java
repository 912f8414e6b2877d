/*
 * Supplies the cards for a Gallery, each showing a news item's title over an image loaded through
 * ImageLoader for the given fragment with a RoundedTransformation of 5. Card size comes from the
 * screen width, which is read once into displayMetrics and reused; the height is half the width.
 * getCount reads the list passed in, so that list must be non-null.
 */
package com.obmevo.eastfutures.View.gallery;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmevo.eastfutures.R;
import com.obmevo.eastfutures.bean.ZiXunBean;
import com.obmevo.eastfutures.utils.image.ImageLoader;
import com.obmevo.eastfutures.utils.image.RoundedTransformation;

import java.util.List;

public class GalleryAdapter extends BaseAdapter {

    List<ZiXunBean.ZixunItem> mDatas;
    Context mContext;
    Fragment mFragment;
    /**
     * Filled lazily by the first getWidth call, so later cards skip the resource lookup.
     */
    private DisplayMetrics displayMetrics;

    public GalleryAdapter(List<ZiXunBean.ZixunItem> data, Context context, Fragment fragment) {
        mDatas = data;
        mContext = context;
        mFragment = fragment;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
            convertView = mInflater.inflate(R.layout.widget_gallery_view, null, false);
            // Layout params are set only when a view is first inflated; recycled views keep that
            // size. On a 1080-pixel-wide screen a card is 580*1080/640 = 978 wide and 978/2 = 489
            // high.
            convertView.setLayoutParams(new Gallery.LayoutParams(getWidth(parent.getContext()), getHeight(parent.getContext())));
        }
        // No holder is cached, so both child views are looked up again on every bind.
        ImageView imageView = (ImageView) convertView.findViewById(R.id.headRIV);
        TextView textView = (TextView) convertView.findViewById(R.id.more_video_tv);
        textView.setText(mDatas.get(position).getTitle());
        ImageLoader.loadTransformed(mFragment, new RoundedTransformation(mContext, 5), mDatas.get(position).getImg(), imageView, R.mipmap.bg_default);
        return convertView;
    }

    // Item width is 580/640 of the screen width.
    public int getWidth(Context context) {
        if (displayMetrics == null) {
            displayMetrics = context.getResources().getDisplayMetrics();
        }
        // Multiplying before dividing keeps the integer maths from truncating early: 720 pixels
        // gives 417600/640 = 652.
        return 580 * displayMetrics.widthPixels / 640;
    }

    public int getHeight(Context context) {
        return getWidth(context) / 2;
    }
}
