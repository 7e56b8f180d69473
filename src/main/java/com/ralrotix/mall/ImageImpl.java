package com.ralrotix.mall;

import android.app.Application;
import android.widget.ImageView;

import com.alibaba.alibctriver.AlibcImageCenter;
import com.bumptech.glide.Glide;

/** Loads the Alibc pages' images with the app's Glide. */
public class ImageImpl implements AlibcImageCenter.IImageProxy {
    private final Application application;

    public ImageImpl(Application application) {
        this.application = application;
    }

    @Override
    public void loadImage(ImageView view, String url) {
        Glide.with(application).load(url).into(view);
    }
}
