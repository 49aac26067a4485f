/*
 * The banner library calls displayImage for each page with the path object it was given, and Glide
 * loads that into the view, showing bannerimg until the image arrives.
 */
package com.belmevel.feiyu.util;

import android.content.Context;
import android.widget.ImageView;

import com.belmevel.feiyu.R;
import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * Loads the detail pages' banner images with Glide.
 */
public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).placeholder(R.mipmap.bannerimg).into(imageView);
    }
}
