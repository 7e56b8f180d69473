/*
 * Sign-in dialog built from CheckBean JSON. It shows a title, a description, the reward amount and
 * an optional follow-up task button, with an ad slot below. onCreate parses the JSON and dismisses
 * when no bean results. initSignView then finds the views, binds the data and calls loadAdConfig,
 * which picks a config, sets its task id and size, and starts loading. Every onAdReady, from
 * success or failure, runs loadAdConfig again for the next config. Dismissing clears the global
 * dialog flag and posts "signClose" on EventBus2.
 */
package com.ralrotix.advertise.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ralrotix.advertise.R;
import com.ralrotix.advertise.net.CheckBean;
import com.ralrotix.advertise.utils.AdConfigHelper;
import com.ralrotix.advertise.utils.AdTaskHandler;
import com.ralrotix.base.bus.EventBus2;
import com.ralrotix.base.consts.IPreferencesConsts;
import com.ralrotix.base.statistics.StatisticsLogger;
import com.ralrotix.base.utils.ARouterUtils;
import com.ralrotix.base.utils.GsonUtil;

/**
 * 处理签到
 */
public class SignDialog extends BaseAdverDialog implements View.OnClickListener {

    /**
     * Copied from each config that loadAdConfig picks.
     */
    protected String spaceId;
    protected String adId;

    private CheckBean checkBean;
    /**
     * Set only when a follow-up task exists; the no_continue click log sends "0" when it is empty.
     */
    private String rewardText;
    private int singleReward;

    private View youLikeView;
    private TextView signDayView;
    private TextView describeView;
    private TextView addNumberView;
    private TextView knowView;
    private TextView knowLeftView;
    private TextView knowRightView;
    private TextView noMakeView;

    public static final String TAG = "SignDialogFragment";

    public SignDialog(Context context, String signJson) {
        super(context, R.style.SdhBaseDelayDialog, signJson);
    }

    @Override
    public void onCreate(@Nullable Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.dialog_sign);
        //设置无法取消
        setAllCancel(false);

        if (!TextUtils.isEmpty(json)) {
            // A null bean, from empty JSON or a failed parse, is caught just below.
            checkBean = GsonUtil.fromJson(json, CheckBean.class);
        }

        // Dismisses before any view lookup, so initSignView and its ad loading never run.
        if (checkBean == null) {
            dismiss();
            return;
        }
        initSignView();
        // Assigned after initSignView has already run loadAdConfig, so only configs picked in
        // later onAdReady reloads carry these values.
        this.advertId = checkBean.getAdvertId();
        this.upperLevelPage = checkBean.getSdhUpperLevelPage();
    }

    private void loadAdConfig() {
        // loadResource is false so the task id and size can be set on the config before newResLoad
        // starts the load. If the list yields nothing, adConfig keeps its earlier value and the
        // check below still passes.
        parseAdConfig(checkBean.getAd_config_list(), false);
        if (adConfig != null) {
            spaceId = adConfig.getSpaceId();
            adId = adConfig.getAdId();
            adConfig.setTaskId(1);
            adConfig.setAdViewWidth(280);
            adConfig.setAdViewHeight(240);
            newResLoad();
        }
    }

    /**
     * youLikeView is assigned in initSignView before loadAdConfig can reach this.
     */
    @Override
    protected void hideAdContent() {
        super.hideAdContent();
        youLikeView.setVisibility(View.GONE);
    }

    public void initSignView() {
        View parent = getWindow().getDecorView();
        // Must run before initAdver, which attaches the helper to the adCardView found here.
        findAdAllView(parent);

        youLikeView = parent.findViewById(R.id.sign_you_like);//你可能喜欢的广告渲染区域
        signDayView = parent.findViewById(R.id.sign_day);
        describeView = parent.findViewById(R.id.sign_describe);
        addNumberView = parent.findViewById(R.id.sign_add_number);
        noMakeView = parent.findViewById(R.id.sign_no_make);
        noMakeView.setOnClickListener(this);
        knowView = parent.findViewById(R.id.sign_know);
        knowLeftView = parent.findViewById(R.id.sign_know_left);
        knowRightView = parent.findViewById(R.id.sign_know_right);

        View knowRoot = parent.findViewById(R.id.sign_know_root);
        knowRoot.setOnClickListener(this);
        // Must come before loadAdConfig, because newResLoad uses the adLoader created here.
        initAdver();

        bindData();
        loadAdConfig();
    }

    private void bindData() {
        if (!TextUtils.isEmpty(checkBean.getSignTitle())) {
            signDayView.setText(checkBean.getSignTitle());
        }

        if (!TextUtils.isEmpty(checkBean.getSignDescribe())) {
            describeView.setMovementMethod(ScrollingMovementMethod.getInstance());
            describeView.setText(Html.fromHtml(checkBean.getSignDescribe()));
        }

        // An amount of 10 shows "+10".
        addNumberView.setText("+".concat(String.valueOf(checkBean.getAmount())));
        ARouterUtils.newAdverService().reportAdClick(1, String.valueOf(checkBean.getAmount()));

        // Logs the sign-in view with the number of days already signed in.
        StatisticsLogger.logViewDouble("finish_sign_in_task", String.valueOf(checkBean.getChecked_in_days()), -1.0, null, null);

        CheckBean.CanJoinTaskInfoBean canJoinTask = checkBean.getCan_join_task_info();
        // With a task, the left text becomes the task title followed by a fixed suffix, and the
        // count shows the single reward. Each part hides when its value is empty or not positive.
        if (hasJoinTask()) {
            if (!TextUtils.isEmpty(canJoinTask.getTitle())) {
                knowLeftView.setText(canJoinTask.getTitle().concat("再赚"));
            } else {
                knowLeftView.setVisibility(View.GONE);
            }
            if (canJoinTask.getSingle_reward_amount() > 0) {
                knowView.setText(String.valueOf(canJoinTask.getSingle_reward_amount()));
            } else {
                knowView.setVisibility(View.GONE);
            }

            // Built from the title, the reward and the currency string; it is only sent with the
            // no_continue click log.
            rewardText = "再赚" + canJoinTask.getTitle() + canJoinTask.getSingle_reward_amount() + getString(R.string.sdh_koi_currency);
            singleReward = canJoinTask.getSingle_reward_amount();


        } else {
            // Without a task, only one fixed label remains and the no_continue button is hidden.
            knowLeftView.setText("我知道了");
            knowView.setVisibility(View.GONE);
            knowRightView.setVisibility(View.GONE);
            noMakeView.setVisibility(View.GONE);
        }
    }

    /**
     * A task counts only when its info exists and carries a non-empty action.
     */
    private boolean hasJoinTask() {
        CheckBean.CanJoinTaskInfoBean canJoinTask = checkBean.getCan_join_task_info();
        return canJoinTask != null && !TextUtils.isEmpty(canJoinTask.getAction());
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.sign_know_root) {
            if (hasJoinTask()) {
                new AdTaskHandler().handleTask(mActivity,
                        AdConfigHelper.buildTaskAction("finish_sign_in_pop",
                                advertId, checkBean.getCan_join_task_info().getAction()));
                dismiss();

            } else {
                dismiss();

            }
        } else if (viewId == R.id.sign_no_make) {
            // singleReward is 0 when no task was bound.
            StatisticsLogger.logClickDouble("finish_sign_in_pop", "no_continue", -1.0, TextUtils.isEmpty(rewardText) ? "0" : rewardText, String.valueOf(singleReward));
            dismiss();

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onAdReady(Object adInfo) {
        super.onAdReady(adInfo);
        // Each ready event, success or failure, picks and loads the next config.
        loadAdConfig();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs on every dismissal, including the early one from onCreate, so "signClose" is posted
        // even when nothing was shown.
        IPreferencesConsts.mGlobalDialogShow = false;
        EventBus2.get().with("signClose").postValue(null);
    }

}
