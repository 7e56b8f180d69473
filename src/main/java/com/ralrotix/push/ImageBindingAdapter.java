/*
 * Loads a URL into a rounded image view with Glide, showing the launcher icon while loading and on
 * failure.
 */
package com.ralrotix.push;

import com.bumptech.glide.Glide;
import com.joooonho.SelectableRoundedImageView;

public class ImageBindingAdapter {
    public static void loadImage(SelectableRoundedImageView view, String url) {
        Glide.with(view.getContext()).load(url).placeholder(R.drawable.ic_launcher).error(R.drawable.ic_launcher).into(view);
    }
}
