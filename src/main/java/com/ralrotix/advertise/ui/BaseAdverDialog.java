/*
 * Base dialog that picks one ad config from a list, hands it to an AdDisplayHelper bound to the
 * card view, and moves its window down whenever the ad root's height changes. Subclasses must call
 * findAdAllView before initAdver, because initAdver attaches the helper to adCardView. They must
 * also set advertId and upperLevelPage before parseAdConfig, which copies them onto the chosen
 * config. Load success and failure both reach onAdReady through loadListener, and a dismiss event
 * from the helper closes the dialog. Dismissing destroys the helper and detaches the layout
 * listener.
 */
package com.ralrotix.advertise.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import com.ralrotix.advertise.R;
import com.ralrotix.advertise.iml.EmptyOnLoadListener;
import com.ralrotix.advertise.net.AdConfigBean;
import com.ralrotix.advertise.utils.AdConfigHelper;
import com.ralrotix.advertise.utils.AdDisplayHelper;
import com.ralrotix.base.base.BaseDialog;
import com.ralrotix.base.utils.GsonUtil;
import com.ralrotix.base.utils.ViewUtil;

import java.util.List;

public abstract class BaseAdverDialog extends BaseDialog {

    /**
     * Raw JSON from the constructor; subclasses parse it into their own bean.
     */
    protected String json;
    protected AdDisplayHelper adLoader;
    protected String advertId;
    protected String upperLevelPage;
    protected AdConfigBean adConfig;
    /**
     * Passed to AdConfigHelper.nextAdConfig and replaced by the index it returns, so repeated
     * parseAdConfig calls carry on from the last chosen entry.
     */
    protected int adIndex;
    protected ViewGroup adCardView;
    protected ViewGroup adRootView;
    protected ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * Starts at -1, which no real height equals, so the first layout pass always runs
     * updateWindowLayout.
     */
    private int laidOutHeight = -1;

    /**
     * Success and failure both go to onAdReady, with the response or the error message as the
     * argument, so a subclass handles both outcomes in one place.
     */
    protected EmptyOnLoadListener loadListener = new EmptyOnLoadListener() {

        @Override
        public void onFail(String errorMsg) {
            super.onFail(errorMsg);
            onAdReady(errorMsg);
        }

        @Override
        public void onSuccess(Object response) {
            super.onSuccess(response);
            onAdReady(response);
        }

        @Override
        public void onDismiss(Object adInfo) {
            super.onDismiss(adInfo);
            dismiss();
        }
    };

    public BaseAdverDialog(Context context, String adJson) {
        this(context, R.style.SdhBaseDialogNoAnmi, adJson);
    }

    public BaseAdverDialog(Context context, int fullScreenTheme, String adJson) {
        super(context, fullScreenTheme);
        this.json = adJson;
    }

    /**
     * Either view is null if the layout lacks its id. The layout listener is registered only when
     * the root exists, and any exception is printed and swallowed.
     */
    protected void findAdAllView(View parent) {
        adRootView = parent.findViewById(R.id.adver_root);
        adCardView = parent.findViewById(R.id.base_ad_card);

        try {
            if (adRootView != null) {
                layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Only a changed root height re-centres; the window update itself lays
                        // the root out again.
                        if (adRootView.getHeight() != laidOutHeight) {
                            laidOutHeight = adRootView.getHeight();
                            updateWindowLayout();
                        }
                    }
                };
                adRootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Requires initAdver to have created adLoader and parseAdConfig to have set adConfig;
     * otherwise this throws a NullPointerException.
     */
    protected void newResLoad() {
        adLoader.showAd(adConfig, loadListener);
    }

    protected void parseAdConfig(String adJson) {
        parseAdConfig(adJson, true);
    }

    /**
     * A null or empty string does nothing at all, not even hideAdContent, unlike an empty list
     * passed to the list overload.
     */
    protected void parseAdConfig(String adJson, boolean loadResource) {
        if (!TextUtils.isEmpty(adJson)) {
            List<AdConfigBean> mAdapters = GsonUtil.fromJsonArray(adJson, AdConfigBean.class);
            parseAdConfig(mAdapters, loadResource);
        }
    }

    protected void parseAdConfig(List<AdConfigBean> mAdapters) {
        parseAdConfig(mAdapters, true);
    }

    /**
     * With loadResource false, the caller can adjust the chosen config before calling newResLoad
     * itself. When the list is null or empty, or nextAdConfig returns null, hideAdContent runs and
     * adConfig keeps whatever value it held before.
     */
    protected void parseAdConfig(List<AdConfigBean> mAdapters, boolean loadResource) {
        if (mAdapters != null && mAdapters.size() > 0) {
            Object[] param = AdConfigHelper.nextAdConfig(adIndex, mAdapters);
            if (param != null) {
                adIndex = (int) param[0];
                adConfig = (AdConfigBean) param[1];
                // The dialog's own ids overwrite whatever the config list carried for this entry.
                adConfig.setAdvertId(advertId);
                adConfig.setSdhUpperLevelPage(upperLevelPage);
                //加载广告资源
                if (loadResource) {
                    newResLoad();
                }

            } else {
                hideAdContent();
            }
        } else {
            hideAdContent();
        }
    }

    /**
     * Hook with no default behaviour; subclasses hide their ad region here.
     */
    protected void hideAdContent() {

    }

    /**
     * Needs mActivity from BaseDialog and a non-null adCardView from findAdAllView.
     */
    protected void initAdver() {
        adLoader = new AdDisplayHelper();
        adLoader.attach(mActivity, adCardView);
    }

    /**
     * 广告加载回调
     */
    public void onAdReady(Object adInfo) {

    }

    /**
     * 刷新窗体
     */
    private void updateWindowLayout() {
        if (adRootView != null) {
            //动态调整窗体上边距
            int rootHeight = adRootView.getHeight();

            DisplayMetrics dm = new DisplayMetrics();
            ((WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE))
                    .getDefaultDisplay().getMetrics(dm);

            Window window = getWindow();
            // Half the space left after the root and a 90dp margin becomes the top padding. For
            // example, a 1920px screen, a 1000px root and 90dp = 270px at density 3 give (1920 -
            // 1000 - 270) / 2 = 325. A root taller than the space gives a negative value, which is
            // clamped to 0.
            int padH = dm.heightPixels - rootHeight - ViewUtil.dp2px(90);
            padH = padH / 2;
            padH = padH <= 0 ? 0 : padH;

            WindowManager.LayoutParams params = window.getAttributes();
            // The window fills the screen, so only the decor view's top padding sets where the
            // content sits vertically.
            params.width = WindowManager.LayoutParams.MATCH_PARENT;//占满父型容器
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setGravity(Gravity.CENTER_HORIZONTAL);
            window.setBackgroundDrawableResource(R.color.tt_transparent);
            window.setAttributes(params);
            window.getDecorView().setPadding(0, padH, 0, 0);
        }
    }

    /**
     * Resolves the string through the host activity's resources.
     */
    protected String getString(int resId) {
        return mActivity.getResources().getString(resId);
    }

    @Override
    public void dismiss() {
        // The helper is destroyed after the base dismissal. Removing the layout listener stops
        // later layout passes from resizing this window.
        super.dismiss();
        if (adLoader != null) {
            adLoader.destroy();
        }

        //取消侦听整体界面加载
        if (adRootView != null && layoutListener != null) {
            adRootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
    }

    @Override
    public void show() {
        super.show();
    }
}
