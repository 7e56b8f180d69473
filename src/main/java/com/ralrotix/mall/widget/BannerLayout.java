/*
 * A FrameLayout around a ViewPager whose adapter reads straight from the images list. Each page is
 * a centre-cropped ImageView loaded by Glide. setData replaces the list, stores the video info and
 * bound listener, and then notifies the adapter. A page-change listener tracks whether the user is
 * dragging, and fires onBound once per drag when the pager sits on the last page at zero offset.
 */
package com.ralrotix.mall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.ralrotix.mall.bean.VideoBean;

import java.util.ArrayList;
import java.util.List;

/** The detail page's picture banner: pages through the carousel images; a swipe past the last one reports onBound. */
public class BannerLayout extends FrameLayout {

    public interface OnBoundScrollListener {
        void onBound();
    }

    private final ViewPager pager;
    /**
     * The adapter reads this same list, and getImages returns it. Changes made to it from outside
     * only appear after the adapter is notified.
     */
    private final List<String> images = new ArrayList<>();
    /**
     * Only stored and returned; the pager never displays it.
     */
    private VideoBean videoBean;
    private OnBoundScrollListener boundScrollListener;

    public BannerLayout(Context context) {
        this(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page is its own key, because instantiateItem returns the ImageView it
                // added.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(imageView).load(images.get(position)).into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Removes the page view as the pager drops it, so old pages do not pile up in the
                // container.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            // True from the start of a drag until the pager settles idle or onBound fires.
            private boolean dragging;

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    dragging = true;
                } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                    dragging = false;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Pulling past the last page cannot move it, so it reports zero offset. For
                // example, with 3 images it reports position 2 at offset 0. With an empty list the
                // target position is -1, which never matches. Clearing dragging limits the
                // callback to once per drag.
                if (dragging && position == images.size() - 1 && positionOffsetPixels == 0 && boundScrollListener != null) {
                    dragging = false;
                    boundScrollListener.onBound();
                }
            }
        });
    }

    public void setData(List<String> imgs, VideoBean video, OnBoundScrollListener listener) {
        // A null list leaves the banner empty.
        images.clear();
        if (imgs != null) {
            images.addAll(imgs);
        }
        videoBean = video;
        boundScrollListener = listener;
        // Without this notify, the pager keeps showing the old page count and pages.
        pager.getAdapter().notifyDataSetChanged();
    }

    public List<String> getImages() {
        return images;
    }

    public VideoBean getVideoBean() {
        return videoBean;
    }

    public int getCurrentItem() {
        return pager.getCurrentItem();
    }
}
