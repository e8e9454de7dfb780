package com.google.mediapipe.examples.poselandmarker.util;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * 图片加载工具，统一通过Glide加载
 */
public class GlideUtil {

    /**
     * 加载图片到ImageView
     * <p>
     * path may be a local file path or an http(s) address. Photos taken by the app get a new
     * file name each time, so nothing is written to the disk cache. A finishing or destroyed
     * activity loads nothing, since Glide would refuse it.
     */
    public static void loadImage(Activity activity, String path, ImageView imageView) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed() || imageView == null) {
            return;
        }
        Glide.with(activity)
                .load(path)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView);
    }
}
