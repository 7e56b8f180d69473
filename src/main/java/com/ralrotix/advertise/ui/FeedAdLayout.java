/*
 * Custom view that shows one feed ad, either as a banner (adType 5) in the banner container or as
 * a card placed by screen-size ratios. setAdJson resets the index, and applyAdJson reads the outer
 * JSON for the ratios and the nested config list. It then picks a config in selectAdConfig,
 * attaches the AdDisplayHelper to the matching container and starts showAd. Load success, and
 * failure routed through onSuccess, pick the next config and show again; this chain stops only
 * when no config is left. A dismiss event empties and hides both containers. The context passed in
 * must be an Activity.
 */
package com.ralrotix.advertise.ui;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ralrotix.advertise.R;
import com.ralrotix.advertise.iml.EmptyOnLoadListener;
import com.ralrotix.advertise.net.AdConfigBean;
import com.ralrotix.advertise.utils.AdConfigHelper;
import com.ralrotix.advertise.utils.AdDisplayHelper;
import com.ralrotix.base.base.BaseFeedAdLayout;
import com.ralrotix.base.utils.ContextUtil;
import com.ralrotix.base.utils.DrawUtil;
import com.ralrotix.base.utils.GsonUtil;
import com.ralrotix.base.utils.ViewUtil;

import java.util.List;

import org.json.JSONObject;

public class FeedAdLayout extends BaseFeedAdLayout {

    private Activity activity;
    private String adJson;
    private int adIndex;
    private AdDisplayHelper adLoader;
    private ViewGroup adCardView;
    private ViewGroup adCardRootView;
    private ViewGroup adBannerView;
    private AdConfigBean adConfig;
    /**
     * Holds the "ad_config_list" value of the outer JSON; selectAdConfig parses it again each time
     * it runs.
     */
    private String adConfigListJson;
    /**
     * Starts from the feedad_width dimension and is recomputed from the screen width for card ads.
     */
    private int feedWidth;
    //参数:距左方，以屏幕宽度为比例
    private double leftRatio = 0.075F;
    //参数:距下方，以屏幕高度为比例
    private double bottomRatio = 0.43F;

    /**
     * Each load result moves to the next config. selectAdConfig sets adConfig to null when none is
     * left, and initAdver then does nothing, which ends the loop.
     */
    protected EmptyOnLoadListener mAdapterLoadListener = new EmptyOnLoadListener() {
        @Override
        public void onFail(String errorMsg) {
            super.onFail(errorMsg);
            // Calls this listener's own onSuccess override, so failure takes the same next-config
            // path as success.
            onSuccess(errorMsg);
        }

        @Override
        public void onSuccess(Object response) {
            super.onSuccess(response);
            selectAdConfig();
            // The next config goes to showAd in the container that applyAdJson last attached,
            // without the taskId or size that applyAdJson sets.
            initAdver();
        }

        @Override
        public void onLoading(Object response) {
            super.onLoading(response);
        }

        @Override
        public void onDismiss(Object adInfo) {
            // Empties and hides both containers, whichever one the ad used.
            super.onDismiss(adInfo);
            if (adCardView != null) {
                if (adCardView.getChildCount() > 0) {
                    adCardView.removeAllViews();
                }
                adCardView.setVisibility(GONE);
            }
            if (adBannerView != null) {
                if (adBannerView.getChildCount() > 0) {
                    adBannerView.removeAllViews();
                }
                adBannerView.setVisibility(GONE);
            }
        }
    };

    public FeedAdLayout(Context context) {
        this(context, null);
    }

    public FeedAdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The cast throws ClassCastException if the view is inflated with a non-Activity context.
        this.activity = (Activity) context;
        onCreate();
    }

    protected void onCreate() {
        // Inflates with the application context and attaches the layout straight into this view.
        LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.dialog_feedad_layout, this, true);
        findAdAllView();
        setTag("feedAdLayout");
        this.feedWidth = (int) getResources().getDimension(R.dimen.feedad_width);
        // One helper serves the view's whole lifetime; applyAdJson attaches it to a container
        // again on each new JSON.
        adLoader = new AdDisplayHelper();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    protected void findAdAllView() {
        //广告卡片区域
        adCardView = findViewById(R.id.base_ad_card);
        //广告卡片根布局
        adCardRootView = findViewById(R.id.base_ad_card_root);
        //广告banner信息
        adBannerView = findViewById(R.id.base_ad_banner);
    }

    @Override
    public void setAdJson(String adJson) {
        this.adJson = adJson;
        // A new JSON starts config selection from the first entry.
        this.adIndex = 0;
        applyAdJson();
    }

    private void applyAdJson() {
        // A parse error is printed and swallowed, and adConfig then keeps its earlier value, which
        // the rest of this method still uses.
        try {
            JSONObject jdata = new JSONObject(adJson);
            // A missing key gives the 0.075 and 0.43 defaults, also when a JSON replaces another.
            leftRatio = jdata.optDouble("left", 0.075F);
            bottomRatio = jdata.optDouble("bottom", 0.43F);
            adConfigListJson = jdata.optString("ad_config_list");
            //解析广告
            selectAdConfig();
        } catch (Exception e) {
            e.printStackTrace();
        }
        //设置广告配置
        if (adConfig != null) {
            // Every config chosen here gets taskId -1.
            adConfig.setTaskId(-1);
            // adType 5 means a banner ad; any other type is shown as a card.
            if (adConfig.getAdType() == 5) {
                //banner广告
                if (adBannerView != null) {
                    if (adBannerView.getChildCount() > 0) {
                        adBannerView.removeAllViews();
                    }
                    adBannerView.setVisibility(VISIBLE);
                }
                if (adCardView != null) {
                    if (adCardView.getChildCount() > 0) {
                        adCardView.removeAllViews();
                    }
                    adCardView.setVisibility(GONE);
                }
                adLoader.attach(activity, adBannerView);

            } else {
                //非banner广告
                if (adBannerView != null) {
                    if (adBannerView.getChildCount() > 0) {
                        adBannerView.removeAllViews();
                    }
                    adBannerView.setVisibility(GONE);
                }
                if (adCardView != null) {
                    if (adCardView.getChildCount() > 0) {
                        adCardView.removeAllViews();
                    }
                    adCardView.setVisibility(VISIBLE);
                }
                adLoader.attach(activity, adCardView);

                //更新卡片位置
                Context context = ContextUtil.get().getContext();

                // Example on a 1080 x 2340 screen with the default ratios: leftMargin = 0.075 x
                // 1080 = 81, feedWidth = 1080 - 162 = 918, and topMargin = 0.57 x 2340 = 1333.8,
                // truncated to 1333 by intValue.
                int leftMargin = (int) (leftRatio * DrawUtil.getsWidthPixels(context));

                feedWidth = DrawUtil.getsWidthPixels(context) - leftMargin * 2;
                Double topMargin = (1 - bottomRatio) * DrawUtil.getsHeightPixels(context);
                // The width goes to the config in dp, converted from the pixel width; the height
                // is fixed at 245.
                adConfig.setAdViewWidth(ViewUtil.px2dp(feedWidth));
                adConfig.setAdViewHeight(245);
                // The cast requires the card root's parent to give it MarginLayoutParams.
                ViewGroup.MarginLayoutParams llps = (ViewGroup.MarginLayoutParams) adCardRootView.getLayoutParams();
                llps.topMargin = topMargin.intValue();
                llps.leftMargin = leftMargin;
                llps.width = feedWidth;
                adCardRootView.setLayoutParams(llps);
            }

            try {
                // Fades adCardView from transparent to opaque over 200 ms; it targets the card
                // container in both branches.
                ObjectAnimator animator = ObjectAnimator.ofFloat(adCardView, "alpha", 0F, 1F);
                animator.setDuration(200);
                animator.start();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs even when adConfig is null, in which case initAdver does nothing.
        initAdver();
    }

    /**
     * Any exception thrown by showAd is printed and swallowed.
     */
    protected void initAdver() {
        try {
            if (adConfig != null) {
                adLoader.showAd(adConfig, mAdapterLoadListener);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Continues from adIndex. A null result sets adConfig to null, and that null is what stops the
     * reload chain in mAdapterLoadListener. fillTaskInfo receives the whole outer JSON, not only
     * the config list.
     */
    private void selectAdConfig() {
        List<AdConfigBean> mAdapters = GsonUtil.fromJsonArray(adConfigListJson, AdConfigBean.class);
        Object[] param = AdConfigHelper.nextAdConfig(adIndex, mAdapters);
        if (param != null) {
            adIndex = (int) param[0];
            adConfig = (AdConfigBean) param[1];
            AdConfigHelper.fillTaskInfo(adConfig, adJson);
        } else {
            adConfig = null;
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
