/*
 * Shows a two-stage coupon popup: a closed front face the user taps to open, then an opened face
 * with the reward amount and either a ticking countdown or a preformatted time text. setBundle
 * parses the coupon JSON and draws the current stage, and onClick switches stage, forwards clicks
 * or closes. Each render and click is logged under the stage key held in popKey. Countdown
 * callbacks come back through this class, which dismisses itself when the timer finishes and
 * passes ticks on to an optional outside listener.
 */
package com.ralrotix.mall.detail.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ralrotix.base.base.BaseDialog;
import com.ralrotix.base.statistics.StatisticsLogger;
import com.ralrotix.base.utils.AppUtils;
import com.ralrotix.base.utils.CountDownTimeHelper;
import com.ralrotix.base.utils.GsonUtil;
import com.ralrotix.mall.R;
import com.ralrotix.mall.bean.CouponShowBean;
import com.ralrotix.mall.widget.CountDownMillsView;

public class CouponDialog extends BaseDialog implements View.OnClickListener,
        CountDownTimeHelper.OnFinishListener {

    private View frontLayout;
    private View afterLayout;
    private TextView priceText;
    private TextView downTipText;
    private ImageView frontBgView;
    private View afterBgView;
    private CountDownMillsView countDownView;
    private TextView smallPriceText;
    /**
     * Analytics key for the stage now on screen; updateView sets it and the click logs that follow
     * reuse it.
     */
    private String popKey;
    private CouponShowBean couponBean;
    /**
     * Starts false and only becomes true, when the front open button is tapped; it picks which
     * face updateView draws.
     */
    private boolean opened = false;
    private View.OnClickListener clickListener;
    private CountDownTimeHelper.OnFinishListener finishListener;

    public CouponDialog(Context context) {
        super(context);
    }

    public void setFinishListener(CountDownTimeHelper.OnFinishListener finishListener) {
        this.finishListener = finishListener;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Reads the coupon JSON from the ExtraData entry. An absent or empty value leaves couponBean
     * as it was, and nothing is drawn while it is null. updateView touches views bound in
     * onCreate, so this must be called after the dialog has been created.
     */
    @Override
    public void setBundle(Bundle arg) {
        if (arg != null) {
            String couponShowJson = arg.getString("ExtraData");
            if (!TextUtils.isEmpty(couponShowJson)) {
                couponBean = GsonUtil.fromJson(couponShowJson, CouponShowBean.class);
            }
            if (couponBean != null) {
                updateView();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_extra_coupon);
        findViewById(R.id.extra_coupon_front_open).setOnClickListener(this);
        findViewById(R.id.extra_coupon_after_buy).setOnClickListener(this);
        findViewById(R.id.extra_coupon_close).setOnClickListener(this);
        priceText = findViewById(R.id.extra_coupon_after_price);
        smallPriceText = findViewById(R.id.extra_coupon_after_sm_price);
        countDownView = findViewById(R.id.extra_coupon_after_downview);
        frontLayout = findViewById(R.id.extra_coupon_front_ly);
        afterLayout = findViewById(R.id.extra_coupon_after_ly);
        afterBgView = findViewById(R.id.extra_coupon_after_bg);
        frontBgView = findViewById(R.id.extra_coupon_front_bg);
        downTipText = findViewById(R.id.extra_coupon_down_tip);
        setAllCancel(false);
        // The coupon flag is saved as soon as the popup is built, whatever the user does next.
        AppUtils.saveFirstExtraCoupon();
    }

    private void updateView() {
        if (opened) {
            popKey = "goods_detail_50_pop_opened";
            frontBgView.setVisibility(View.GONE);
            afterBgView.setBackgroundResource(R.drawable.bg_extra_coupon_after_bg);
            afterLayout.setVisibility(View.VISIBLE);
            frontLayout.setVisibility(View.GONE);
            String price = couponBean.getReward_amount();
            if (!TextUtils.isEmpty(price)) {
                priceText.setText(price);
                smallPriceText.setText(price);
            }

            // A non-empty countdown_format takes precedence over the numeric countdown, and the
            // text replaces the ticking view. With no format text, a countdown of zero or less
            // leaves the countdown view as the layout set it.
            String stringTime = couponBean.getCountdown_format();
            if (TextUtils.isEmpty(stringTime)) {
                long startTime = couponBean.getCountdown();
                if (startTime > 0) {
                    countDownView.setVisibility(View.VISIBLE);
                    countDownView.setStartTime(startTime);
                    countDownView.setListener(this);
                }
            } else {
                countDownView.setVisibility(View.GONE);
                // getDimension returns pixels as a float, truncated to int here; the same padding
                // is used on the left and right, and on the top and bottom.
                int leftPad = (int) mActivity.getResources().getDimension(R.dimen.dimen_17);
                int topPad = (int) mActivity.getResources().getDimension(R.dimen.dimen_5);
                findViewById(R.id.extra_coupon_after_down).setPadding(leftPad, topPad, leftPad, topPad);
                downTipText.setTextColor(mActivity.getResources().getColor(R.color.sdh_white));
                downTipText.setText(stringTime);
            }
        } else {
            popKey = "goods_detail_50_pop_stay_open";
            frontBgView.setVisibility(View.VISIBLE);
            afterBgView.setBackgroundColor(Color.TRANSPARENT);
            afterLayout.setVisibility(View.GONE);
            frontLayout.setVisibility(View.VISIBLE);
        }
        // Logged on every render, so opening the popup logs a second view event under the opened
        // key.
        StatisticsLogger.logViewDouble(popKey, "", -1.0, "", "", new String[0]);
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.extra_coupon_front_open) {
            // updateView runs before the click log, so the to_open click is recorded under the
            // opened key, not the front key.
            opened = true;
            updateView();
            StatisticsLogger.logClickDouble(popKey, "to_open", -1.0, null, null, new String[0]);
        } else if (id == R.id.extra_coupon_close) {
            if (clickListener != null) {
                clickListener.onClick(v);
            }
            // Closing from the front face saves the flag again; after the popup is opened, closing
            // leaves it alone.
            if (!opened) {
                AppUtils.saveFirstExtraCoupon();
            }
            StatisticsLogger.logClickDouble(popKey, "to_close", -1.0, null, null, new String[0]);
            dismiss();
        } else {
            if (clickListener != null) {
                clickListener.onClick(v);
            }
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Countdown finish callback: the popup closes itself when the timer runs out.
     */
    @Override
    public void finish() {
        dismiss();
    }

    /**
     * Countdown tick callback, passed on unchanged to the finish listener if one is set.
     */
    @Override
    public void onCallBack(String timeValue) {
        if (finishListener != null) {
            finishListener.onCallBack(timeValue);
        }
    }

    /**
     * dismiss only hides the countdown view, so this is the separate step that calls onDestroy on
     * it.
     */
    public void releaseTimer() {
        if (countDownView != null) {
            countDownView.onDestroy();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The null check covers a dismiss that comes before onCreate has bound the views.
        if (countDownView != null && countDownView.isShown()) {
            countDownView.setVisibility(View.GONE);
        }
    }
}
