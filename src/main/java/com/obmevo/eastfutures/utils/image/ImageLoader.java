/*
 * Wraps Glide so a screen loads a URL into an ImageView with one call. load shows the bg_default
 * placeholder while it fetches; loadTransformed ties the request to a fragment's lifecycle and
 * applies the given bitmap transformation and placeholder.
 */
package com.obmevo.eastfutures.utils.image;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.obmevo.eastfutures.R;

public class ImageLoader {

    public static void load(Context context, String url, ImageView view) {
        Glide.with(context).load(url).placeholder(R.mipmap.bg_default).into(view);
    }

    public static void loadTransformed(Fragment fragment, BitmapTransformation transformation, String url,
                                       ImageView view, int placeholderRes) {
        Glide.with(fragment).load(url).transform(transformation).placeholder(placeholderRes).into(view);
    }
}
