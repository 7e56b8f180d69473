/*
 * Data-binding adapters that turn bound values into view state: image URLs loaded through Glide
 * (with a placeholder, a decode-size override, a circle transform or a banner-sized layout),
 * visibility driven by whether a string is empty, loading and error display on NoDataView, and a
 * multi-styled money label. Every method is static and keeps no state, so each call works only
 * from its arguments and the view passed in. loadImageOrAnimation has no binding annotation and is
 * called directly; it picks a Lottie view or an ImageView by the URL's suffix.
 */
package com.ralrotix.base.widge;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.socks.a.a_2;
import com.ralrotix.base.R;
import com.ralrotix.base.glide.CircleBorderTransformation;
import com.ralrotix.base.bean.MoneyYuanBean;
import com.ralrotix.base.utils.ContextUtil;
import com.ralrotix.base.utils.DrawUtil;
import com.ralrotix.base.utils.GlideApp;
import com.ralrotix.base.utils.ViewUtil;

public class ViewBindingAdapters {

    /**
     * For a null or empty URL both views are hidden; otherwise exactly one is shown. A URL ending
     * in "json" or "zip" goes to Lottie, and anything else, e.g. ".../a.webp", goes to Glide in
     * the ImageView.
     */
    public static void loadImageOrAnimation(Activity mContext, ImageView imageView,LottieAnimationView lottieAnimationView,String url){
        if (TextUtils.isEmpty(url)) {
            imageView.setVisibility(View.GONE);
            lottieAnimationView.setVisibility(View.GONE);
        }else {
            // The suffix test has no dot, so any URL whose last characters are "json" or "zip"
            // matches.
            if (url.endsWith("json")||url.endsWith("zip")){
                // The catch only covers exceptions thrown during this call; load failures reported
                // later arrive through the failure listener.
                try {
                    lottieAnimationView.setAnimationFromUrl(url);
                    lottieAnimationView.setFailureListener(new LottieListener<Throwable>() {
                        @Override
                        public void onResult(Throwable throwable) {
                            a_2.e("lottieView",throwable.getMessage());
                        }
                    });
                }catch (Exception e){
                    e.printStackTrace();
                }
                // Visibility is switched after the try, so the Lottie view is shown even if
                // setting the URL threw.
                imageView.setVisibility(View.GONE);
                lottieAnimationView.setVisibility(View.VISIBLE);
            }else {
                GlideApp.with(mContext).load(url).into(imageView);
                imageView.setVisibility(View.VISIBLE);
                lottieAnimationView.setVisibility(View.GONE);
            }
        }
    }


    @BindingAdapter({"isLoading", "isFailed"})
    public static void setLoadingState(NoDataView noDataView, boolean isLoading, boolean isFailed){
        // The panel is visible while loading or failed, and both flags are still forwarded, so it
        // can show the loading state, the error tip, or both.
        if (isLoading || isFailed){
            noDataView.setVisibility(View.VISIBLE);
        }else {
            noDataView.setVisibility(View.GONE);
        }
        noDataView.showLoading(isLoading);
        noDataView.showErrorTip(isFailed);
    }

    //    使用只要在imageView 标签 加 app:url="@{user.avator}"
    @BindingAdapter("url")
    public static void loadUrl(ImageView view,String url){
        // Glide is given the context from ContextUtil, not the view's own context;
        // R.drawable.bg_default shows until the image arrives.
        GlideApp.with(ContextUtil.get().getContext()).asDrawable().placeholder(R.drawable.bg_default).load(url).into(view);
    }

    @BindingAdapter("urlNoDef")
    public static void loadUrlNoDefault(ImageView view, String url){
        GlideApp.with(ContextUtil.get().getContext()).load(url).into(view);
    }

    @BindingAdapter("urlGone")
    public static void loadUrlGone(ImageView view,String url){
        // Null or empty hides the view and skips the load.
        if (TextUtils.isEmpty(url)){
            view.setVisibility(View.GONE);
            return;
        }
        // Only URLs ending exactly in ".png" or ".jpg" are shown; ".jpeg", ".webp" or a URL with a
        // query string after the extension is hidden.
        if (url.endsWith(".png") || url.endsWith(".jpg")){
            view.setVisibility(View.VISIBLE);
            GlideApp.with(ContextUtil.get().getContext()).load(url).into(view);
        }else {
            view.setVisibility(View.GONE);
        }
    }


    @BindingAdapter({"bannerUrl","ratio","bannerType"})
    public static void loadBannerUrl(ImageView view,String url,float ratio,int bannerType){

        // For bannerType 1 the width is the screen width minus twice dimen_12dp and the height is
        // width times ratio, e.g. 1080 px minus 2×36 px gives 1008, and ratio 0.5 gives 504. Other
        // types keep the current layout size.
        if (bannerType==1){
            int padding= (int) (2*view.getContext().getResources().getDimension(R.dimen.dimen_12dp));
            int carRealWidth = view.getContext().getResources().getDisplayMetrics().widthPixels;
            int mRealWidth = carRealWidth - padding;
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = mRealWidth;
            layoutParams.height = (int) (mRealWidth * ratio);
            view.setLayoutParams(layoutParams);
        }
        Glide.with(view.getContext()).load(url)
                .into(view);
    }

    @BindingAdapter("compressUrl")
    public static void loadCompressUrl(ImageView view,String url){
        // The image is decoded at a third of the screen width (1080 px gives 360), and only the
        // transformed result is cached on disk.
        int width = DrawUtil.getsWidthPixels(ContextUtil.get().getContext()) / 3;
        GlideApp.with(ContextUtil.get().getContext()).asDrawable().dontAnimate().placeholder(R.drawable.bg_default).override(width).diskCacheStrategy(DiskCacheStrategy.RESOURCE).load(url).into(view);
    }


    @BindingAdapter("comWhUrl")
    public static void loadWidthHeightUrl(ImageView view, String url){

        // Decode size and layout size differ: decoding uses a third of the screen width, while the
        // view is made a square of half the screen minus 36dp, e.g. 1080 px at density 3 gives
        // (1080 − 108) / 2 = 486.
        int width = DrawUtil.getsWidthPixels(view.getContext()) / 3;
        GlideApp.with(ContextUtil.get().getContext()).asDrawable().dontAnimate().placeholder(R.drawable.bg_default).override(width).diskCacheStrategy(DiskCacheStrategy.RESOURCE).load(url).into(view);

        int imgWidth = (DrawUtil.getsWidthPixels(view.getContext()) - ViewUtil.dp2px(36)) / 2;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = imgWidth;
        layoutParams.height = imgWidth;
        view.setLayoutParams(layoutParams);
    }



    @BindingAdapter("circleUrl")
    public static void loadCircleUrl(ImageView view, String url) {
        GlideApp.with(ContextUtil.get().getContext())
                .load(url)
                .placeholder(R.drawable.bg_default)
                .apply(new RequestOptions().transform(new CircleBorderTransformation(view.getContext())))
                .into(view);
    }

    @BindingAdapter("productSales")
    public static void setProductSales(View view, String productSales) {
        // Any non-empty string, including "0", shows the view.
        if (productSales != null && !productSales.isEmpty()) {
            view.setVisibility(View.VISIBLE);
        }else {
            view.setVisibility(View.GONE);
        }

    }

    @BindingAdapter("text")
    public static void bindText(TextView textView, String text){
        textView.setText(text);
    }

    @BindingAdapter("textYuan")
    public static void bindTextYuan(TextView textView, MoneyYuanBean moneyYuanBean){
        // A null bean or empty title leaves whatever text was already set.
        if (moneyYuanBean==null|| TextUtils.isEmpty(moneyYuanBean.getTitle())){
            return;
        }
        String yuan=textView.getResources().getString(R.string.sdh_wallet_yuan);
        // The fixed offsets apply to the joined string: character 0 gets the color and main size,
        // character 1 a 6sp size, and index 2 to the end a NORMAL style span.
        SpannableString spannableString = new SpannableString(yuan.concat(moneyYuanBean.getTitle()));
        // A size of 0 counts as unset and falls back to 11sp.
        int RelativeTextSize=moneyYuanBean.getRelativeTextSize()==0?11:moneyYuanBean.getRelativeTextSize();
        if (!TextUtils.isEmpty(moneyYuanBean.getYuanColor())) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
            // the color must look like "#FF5000".
            ForegroundColorSpan colorSpanYuan = new ForegroundColorSpan(Color.parseColor(moneyYuanBean.getYuanColor()));
            spannableString.setSpan(colorSpanYuan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        StyleSpan boldSpan = new StyleSpan(Typeface.NORMAL);
        spannableString.setSpan(boldSpan, 2, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(ViewUtil.sp2px(RelativeTextSize)), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(ViewUtil.sp2px(6.0F)), 1, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

}
