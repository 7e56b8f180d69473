/*
 * Shows a short loading dialog while the user is sent to place an order at a shop. onCreate
 * inflates the layout and calls initViews, which starts a frame animation, picks the logged-in or
 * logged-out layout and logs a view event. show() posts a delayed task that dismisses the dialog
 * two seconds later if it is still showing. dismiss() calls the optional listener, stops the
 * animation and then closes the dialog. The shop name and the price are fixed before creation, so
 * the texts are decided once, in initViews.
 */
package com.ralrotix.mall.detail.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrotix.base.base.BaseDialog;
import com.ralrotix.base.statistics.StatisticsManager;
import com.ralrotix.base.utils.ARouterUtils;
import com.ralrotix.mall.R;

/**
 * desc   :前往下单时的加载弹框
 */
public class LoadingDialog extends BaseDialog {
    private TextView emptyText;
    private TextView skipText;
    private ImageView loadingImage;
    private TextView loadingTipText;
    private TextView tipText;
    private TextView priceText;
    private TextView yuanText;
    private ImageView rightImage;
    private View emptyLayout;
    private View valueLayout;

    private ImageView topMarkImage;
    /**
     * 相关动画
     */
    private AnimationDrawable loadingAnimation;
    /**
     * 店铺的名称
     */
    private String shopName = "淘宝";
    /**
     * 返利金额
     */
    private String price;
    /**
     * Optional callback; dismiss() calls it before the dialog closes, whether the two-second timer
     * or other code closes it.
     */
    private OnDismissListener dismissListener;
    /**
     * Passed in by the caller and read only by reportLoadingView, where 3 maps to "1" and any
     * other value maps to "0".
     */
    private int style;


    public OnDismissListener getDismissListener() {
        return dismissListener;
    }

    public void setDismissListener(OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * price is kept as a string and parsed only in initViews, so a null or non-numeric value is
     * not rejected here; it later falls back to the text without an amount.
     */
    public LoadingDialog(Context context, int style, String price) {
        super(context);
        this.style = style;
        this.price =  price;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must run after setContentView, because every findViewById lookup depends on
        // the inflated layout.
        setContentView(R.layout.go_pdd_loading_layout);
        initViews();
        setAllCancel(false);
    }

    public void initViews() {
        emptyLayout = findViewById(com.ralrotix.bussiness.R.id.ll_red_packet_empty);
        valueLayout = findViewById(com.ralrotix.bussiness.R.id.ll_red_packet_value);
        emptyText = findViewById(com.ralrotix.bussiness.R.id.tv_red_packet_empty);
        skipText = findViewById(com.ralrotix.bussiness.R.id.tv_skip_text);
        yuanText = findViewById(com.ralrotix.bussiness.R.id.tv_yuan);
        rightImage = findViewById(com.ralrotix.bussiness.R.id.iv_right);
        loadingTipText = findViewById(com.ralrotix.bussiness.R.id.iv_loading_tip);
        priceText = findViewById(com.ralrotix.bussiness.R.id.tv_price);
        tipText = findViewById(com.ralrotix.bussiness.R.id.tv_tip_text);
        topMarkImage = findViewById(com.ralrotix.bussiness.R.id.pdd_top_mark_iv);
        loadingImage = findViewById(com.ralrotix.bussiness.R.id.iv_loading);
        // The drawable becomes the image view's background and starts at once, so the frames play
        // while the dialog is visible until dismiss() stops them.
        loadingAnimation = (AnimationDrawable) loadingImage.getResources().getDrawable(R.drawable.loading_anim);
        loadingImage.setBackgroundDrawable(loadingAnimation);
        if(loadingAnimation != null && !loadingAnimation.isRunning()){
            loadingAnimation.start();
        }

        //依据登陆与否切换显示布局
        if(ARouterUtils.newAccountService().isLogin()){
            //已登陆
            valueLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            topMarkImage.setVisibility(View.VISIBLE);
            //仅文字与价格不同
            try {
                // Example: "12.5" shows the amount with the unit text. "0" or "-1" takes the else
                // branch. null or "abc" throws and lands in the catch, which shows the same text
                // as the else branch.
                double value = Double.parseDouble(price);
                if (value > 0){
                    tipText.setText("买完回来最高可领返利");
                    priceText.setText(price);
                    //元
                    yuanText.setVisibility(View.VISIBLE);
                }else {
                    tipText.setText("买完回来领返利红包～");
                    priceText.setVisibility(View.GONE);
                    yuanText.setVisibility(View.GONE);
                }
            }catch (Exception e){
                e.printStackTrace();
                tipText.setText("买完回来领返利红包～");
                priceText.setVisibility(View.GONE);
                yuanText.setVisibility(View.GONE);
            }
            // shopName is only assigned in its initializer, so this text, the logged-out text and
            // the loading tip all name the same shop.
            skipText.setText("先去".concat(shopName).concat("下单"));
        }else {
            //未登陆
            valueLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            topMarkImage.setVisibility(View.GONE);
            emptyText.setText("即将进入".concat(shopName).concat("下单"));
        }
        loadingTipText.setText("正在前往".concat(shopName));
        //右边图标为淘宝
        rightImage.setImageResource(R.drawable.load_taobao_ic);
        // Each creation of the dialog logs one view event, so recreating it logs again.
        reportLoadingView();
    }

    /**
     * Example: style 3 sends "1" as the second argument, and style 0 or 1 sends "0"; the -1 and
     * the two nulls are passed unchanged.
     */
    private void reportLoadingView(){
        StatisticsManager.getInstance().logEventDouble(
                "view",
                style == 3 ? "1" : "0",
                "details_loading_pop",
                -1,
                null,
                null);
    }

    @Override
    public void dismiss() {
        if(null != dismissListener){
            dismissListener.onDismiss();
        }
        // The animation is released only if it is still running. After it is set to null, a second
        // dismiss() skips this block but still notifies the listener again.
        if(null != loadingAnimation && loadingAnimation.isRunning()){
            loadingAnimation.stop();
            if(null != loadingImage){
                loadingImage.clearAnimation();
            }
            loadingAnimation = null;
        }
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();
        // new Handler() binds to the looper of the thread that calls show(), so the timer runs
        // there; each call to show() posts its own two-second task.
        final Handler handler = new Handler();
        //2秒后自动关闭
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // The isShowing check stops the timer from dismissing again when the dialog
                    // was already closed before the two seconds passed.
                    if(isShowing()){
                        dismiss();
                        handler.removeCallbacks(this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 2000);
    }

    /**
     * 监听此弹窗消失
     */
    public interface OnDismissListener {
        /**
         * The method is invoked when the dialog disappears
         */
        void onDismiss();
    }
}
