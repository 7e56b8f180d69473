/*
 * Dialog shown after a task reward, built from TaskBean JSON. It plays a Lottie animation once,
 * shows the reward and a description, offers a continue or acknowledge button, and fills an ad
 * slot from the bean's config list. taskId picks the variant: -3 is the hot-task pop-up, 11 and 12
 * are video ads with a close button, and 13 is the red packet with its own animation and button
 * style. Every onAdReady reloads the config list for the next ad. Dismissing sets both static
 * flags back to true.
 */
package com.ralrotix.advertise.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ralrotix.advertise.R;
import com.ralrotix.advertise.net.TaskBean;
import com.ralrotix.advertise.utils.AdConfigHelper;
import com.ralrotix.advertise.utils.AdTaskHandler;
import com.ralrotix.base.statistics.StatisticsLogger;
import com.ralrotix.base.utils.GsonUtil;
import com.ralrotix.base.utils.ThreadUtils;

/**
 * 签到结果
 */
public class SignEndDialog extends BaseAdverDialog implements View.OnClickListener {

    /**
     * Public static flags shared by all instances; this class only ever sets them to true, in
     * dismiss.
     */
    public static boolean canShowEndDialog = true;
    public static boolean canShowEndAd = true;

    private static final String TAG = "signEndDialog";

    private int taskId;
    private TaskBean taskBean;

    private LottieAnimationView animationView;

    private View youLikeView;
    private TextView endTitleView;
    private TextView addNumberView;
    private TextView knowButton;

    public SignEndDialog(Context context, String signJson) {
        super(context, R.style.SdhBaseDelayDialog, signJson);
    }

    /**
     * The bean is serialised to JSON and parsed again in initEndView. Failures in construction or
     * show are printed and swallowed.
     */
    public static void showEndDialog(Activity activity, TaskBean taskBean) {
        try {
            new SignEndDialog(activity, GsonUtil.toJson(taskBean)).show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sign_end);
        setAllCancel(false);
        // Needs setContentView first, because initEndView looks up views in the decor view.
        initEndView();
    }

    @Override
    protected void hideAdContent() {
        super.hideAdContent();
        youLikeView.setVisibility(View.GONE);
    }

    public void initEndView() {
        taskBean = GsonUtil.fromJson(json, TaskBean.class);
        // Dismisses before any view lookup when the JSON does not parse to a bean.
        if (taskBean == null) {
            dismiss();
            return;
        }

        View parent = getWindow().getDecorView();
        findAdAllView(parent);

        youLikeView = parent.findViewById(R.id.sign_you_like);//你可能喜欢的广告渲染区域
        endTitleView = parent.findViewById(R.id.sign_end_title);//描述信息
        addNumberView = parent.findViewById(R.id.sign_add_number);//添加数量显示
        knowButton = parent.findViewById(R.id.sign_know);
        knowButton.setOnClickListener(this);

        animationView = parent.findViewById(R.id.end_lottie_view);

        taskId = taskBean.getTaskId();
        // Set before initAdver and parseAdConfig, so the first chosen config already receives
        // these ids.
        this.advertId = taskBean.getAdvertId();
        this.upperLevelPage = taskBean.getSdhUpperLevelPage();
        initAdver();

        // Default animation assets, which only case 13 replaces.
        String imageFloder = "imagesign/";
        String imageLottie = "sign_success.json";
        switch (taskId) {
            case -3:
                StatisticsLogger.logViewDouble("hot_task_reward_pop", null, -1.0, null, null);
                break;
            case 11:
            case 12:
                // Cases 11 and 12 share this branch and log two view events.
                setupCloseButton(parent);
                StatisticsLogger.logViewDouble("finish_video_ads_pop", null, -1.0, null, null);
                StatisticsLogger.logViewDouble("hot_task_reward_pop", null, -1.0, null, null);
                break;
            case 13:
                setupCloseButton(parent);
                imageFloder = "images/";
                imageLottie = "red_packet.json";
                knowButton.setTextColor(Color.WHITE);
                knowButton.setTypeface(Typeface.SANS_SERIF);
                knowButton.setBackgroundResource(R.drawable.bg_foi_red_packet);
                StatisticsLogger.logViewDouble("open_red_packet_success_pop", null, -1.0, null, null);
                break;
            default:
                break;
        }
        animationView.setImageAssetsFolder(imageFloder);
        animationView.setAnimation(imageLottie);
        // A repeat count of 0 plays the animation once.
        animationView.setRepeatCount(0);
        // Playback starts after a 300 ms delay, and the runnable removes itself from the UI thread
        // queue once it has run.
        ThreadUtils.runInUIThreadDelay(new Runnable() {
            @Override
            public void run() {
                animationView.playAnimation();
                ThreadUtils.removeFromUIThread(this);
            }
        }, 300);

        if (!TextUtils.isEmpty(taskBean.getJinDouValue())) {
            addNumberView.setText("+".concat(taskBean.getJinDouValue()));
        }
        if (!TextUtils.isEmpty(taskBean.getDesc())) {
            endTitleView.setText(taskBean.getDesc());
        }

        // -3 always shows the acknowledge label; other tasks show the continue label only when
        // taskExtra is present.
        if (taskId == -3) {
            knowButton.setText("我知道了");
        } else {
            if (TextUtils.isEmpty(taskBean.getTaskExtra())) {
                knowButton.setText("我知道了");
            } else {
                knowButton.setText("继续赚欢心币");
            }
        }
        // Loads right away; an empty list hides youLikeView through hideAdContent.
        parseAdConfig(taskBean.getAdConfigList());
    }

    /**
     * Called only for tasks 11, 12 and 13. The close button is shown and clickable only when
     * taskExtra is present.
     */
    private void setupCloseButton(View parent) {
        if (TextUtils.isEmpty(taskBean.getTaskExtra())) {
            parent.findViewById(R.id.jindou_close).setVisibility(View.GONE);
        } else {
            parent.findViewById(R.id.jindou_close).setVisibility(View.VISIBLE);
            parent.findViewById(R.id.jindou_close).setOnClickListener(this);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.jindou_close) {
            dismiss();
        } else if (viewId == R.id.sign_know) {
            // The task action always uses the "finish_video_ads_pop" source, whatever the taskId.
            if (!TextUtils.isEmpty(taskBean.getTaskExtra())) {
                new AdTaskHandler().handleTask(mActivity,
                        AdConfigHelper.buildTaskAction("finish_video_ads_pop",
                                advertId, taskBean.getTaskExtra()));
            }
            // Only ids 11, 12, -3 and 13 log a click; every path dismisses afterwards.
            if (taskId == 11 || taskId == 12) {
                StatisticsLogger.logClickDouble("finish_video_ads_pop", "continue", -1.0, null, null);
            } else if (taskId == -3) {
                StatisticsLogger.logClickDouble("hot_task_reward_pop", "click_known", -1.0, null, null);
            } else if (taskId == 13) {
                StatisticsLogger.logClickDouble("open_red_packet_success_pop", "click_known", -1.0, null, null);
            }
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Both flags return to true on every dismissal, including the early one in initEndView.
        canShowEndDialog = true;
        canShowEndAd = true;
    }

    @Override
    public void onAdReady(Object adInfo) {
        super.onAdReady(adInfo);
        // Each ready event, success or failure, moves on to the next config in the same list.
        parseAdConfig(taskBean.getAdConfigList());
    }
}
