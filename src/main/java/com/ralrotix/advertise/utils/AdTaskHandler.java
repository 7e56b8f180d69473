/*
 * Dispatches a task described by a JSON string to the action its taskId selects: a reward or
 * ad-config dialog, a network sign-in, opening a page through a routed service, or playing a chain
 * of ads. handleTask parses the JSON once and stores taskId in a field that the later ad callbacks
 * read. The ad path walks ad_config_list through loadAdConfigs, which uses the adConfigIndex field
 * as a cursor and calls itself again whenever an ad succeeds or fails. UI work is posted with
 * ThreadUtils.runInUIThread. Static flags on SignEndDialog gate the reward popup and its end
 * dialog, and a static isRequesting flag stops sign-in requests from overlapping across every
 * instance.
 */
package com.ralrotix.advertise.utils;

import android.app.Activity;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrotix.advertise.iml.EmptyOnLoadListener;
import com.ralrotix.advertise.net.AdConfigBean;
import com.ralrotix.advertise.net.AdverRemoteDataSource;
import com.ralrotix.advertise.net.RewardBean;
import com.ralrotix.advertise.net.TaskBean;
import com.ralrotix.advertise.ui.AdConfigDialog;
import com.ralrotix.advertise.ui.SignEndDialog;
import com.ralrotix.advertise.ui.SignLoadingDialog;
import com.ralrotix.base.bean.DialogInfo;
import com.ralrotix.base.bus.EventBus2;
import com.ralrotix.base.data.LoadDataCallback;
import com.ralrotix.base.data.Task;
import com.ralrotix.base.provider.IAdverService;
import com.ralrotix.base.provider.IMainService;
import com.ralrotix.base.utils.ARouterUtils;
import com.ralrotix.base.utils.ContextUtil;
import com.ralrotix.base.utils.GsonUtil;
import com.ralrotix.base.utils.NativeJumpUtil;
import com.ralrotix.base.utils.TestUtil;
import com.ralrotix.base.utils.ThreadUtils;
import com.ralrotix.base.utils.ToastUtils;
import com.ralrotix.base.utils.ViewUtil;

import java.util.List;

import org.json.JSONObject;

/**
 * 任务机制处理
 */
public class AdTaskHandler {

    /**
     * Task id from the latest handleTask call; loadAdConfigs stamps it onto each ad config, and
     * the ad callbacks read the field when they fire, so a later handleTask call on the same
     * instance changes the id they pass to showRewardPopup.
     */
    private int taskId;

    /**
     * Ad display helper created fresh by startAdTask and startRewardTask; loadAdConfigs calls
     * showAd on it, so it must be assigned before the first step of a chain.
     */
    private AdDisplayHelper loader;

    /**
     * Loading dialog created when an ad is exposed and cleared by dismissLoading; it is only
     * touched inside UI-thread runnables.
     */
    private SignLoadingDialog loadingDialog;

    /**
     * Cursor into ad_config_list passed to AdConfigHelper.nextAdConfig; reset to 0 before each ad
     * or reward task and replaced by the index that call returns.
     */
    private int adConfigIndex;

    /**
     * Static, so a sign-in in flight on any instance makes requestSignTask return early everywhere
     * until the success runnable or onLoadingFailed clears it.
     */
    private static boolean isRequesting;

    /**
     * An empty string does nothing, a missing taskId becomes 0 and falls to the default branch,
     * and any JSON error is caught and printed. The nested taskExtra string is the follow-up
     * action for the page-opening branches, while the dialog, sign-in and ad branches receive the
     * whole original string and parse it again. Example: {"taskId":5,"taskExtra":"x"} calls
     * openMainPage with "x", and {"taskId":6,"taskExtra":"x"} calls jumpToHomePage with "x".
     */
    public void handleTask(Activity activity, String taskExtra) {
        if (TextUtils.isEmpty(taskExtra)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(taskExtra);
            int taskId = jsonObject.optInt("taskId", 0);
            String nextTaskAction = jsonObject.optString("taskExtra");
            // Stored before dispatch because loadAdConfigs and the ad callbacks read the field,
            // not this local.
            this.taskId = taskId;
            switch (taskId) {
                case -4:
                    showAdConfigDialog(activity, jsonObject);
                    break;
                case -3:
                    showTaskDialog(activity, taskId, taskExtra);
                    break;
                case -2:
                    // Start the ad list from its first entry; otherwise nextAdConfig would be
                    // given the index left behind by an earlier chain.
                    adConfigIndex = 0;
                    startAdTask(activity, taskExtra);
                    break;
                case 1:
                    startNetSignTask(activity, taskExtra);
                    break;
                case 2:
                    handleBindPhone(activity);
                    break;
                case 3:
                case 5:
                case 7:
                case 9:
                case 10:
                    openMainPage(activity, nextTaskAction);
                    break;
                case 4:
                case 6:
                case 8:
                    jumpToHomePage(nextTaskAction);
                    break;
                case 11:
                case 12:
                    adConfigIndex = 0;
                    startRewardTask(activity, taskId, taskExtra);
                    break;
                case 13:
                    showRewardPopup(activity, taskId);
                    break;
                default:// 其他，跳转
                    openMainPage(activity, nextTaskAction);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示任务弹窗
     */
    private void showTaskDialog(Activity activity, int taskId, String taskExtra) {
        // Builds a TaskBean for SignEndDialog from the task JSON: reward_amount becomes the shown
        // value, and the nested taskExtra, unless it is empty or the literal text "null", is
        // parsed for the next action and the button text.
        try {
            JSONObject jsonObject = new JSONObject(taskExtra);
            String rewardJson = jsonObject.optString("taskExtra");
            String reward_amount = jsonObject.optString("reward_amount");
            String nextAction = null;
            String desc = null;
            if (!TextUtils.isEmpty(rewardJson) && !"null".equals(rewardJson)) {
                JSONObject rewardObj = new JSONObject(rewardJson);
                nextAction = rewardObj.optString("action");
                desc = rewardObj.optString("button_desc");
            }
            // Falls back to a fixed congratulation text when the nested object is absent or has no
            // button_desc.
            if (TextUtils.isEmpty(desc)) {
                desc = "恭喜获得任务奖励";
            }
            List<AdConfigBean> configList = GsonUtil.fromJsonArray(jsonObject.optString("ad_config_list"), AdConfigBean.class);
            TaskBean taskBean = new TaskBean();
            taskBean.setTaskId(taskId);
            taskBean.setTaskExtra(nextAction);
            taskBean.setJinDouValue(reward_amount);
            taskBean.setDesc(desc);
            taskBean.setAdConfigList(configList);
            // The dialog must be shown on the UI thread; the runnable removes itself once the
            // dialog is shown.
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    SignEndDialog.showEndDialog(activity, taskBean);
                    ThreadUtils.removeFromUIThread(this);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 显示广告配置弹窗
     */
    private void showAdConfigDialog(Activity activity, JSONObject jsonObject) {
        // ad_config_list is read inside the UI runnable, and the dialog opens only for
        // AppCompatActivity hosts; any other activity gets nothing.
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                String configJson = jsonObject.optString("ad_config_list");
                try {
                    if (activity instanceof AppCompatActivity) {
                        new AdConfigDialog((AppCompatActivity) activity, configJson).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 签到任务
     */
    private void startNetSignTask(Activity activity, String taskExtra) {
        // Sign-in without a caller callback, so its result appears only through the dialog and the
        // taskSuccess event.
        requestSignTask(activity, taskExtra, null);
    }

    /**
     * 签到任务
     */
    public void requestSignTask(Activity activity, String taskExtra, LoadDataCallback loadDataCallback) {
        // Returns silently while an earlier request is pending or when the host is not an
        // AppCompatActivity. A home key in the JSON, whatever its value, selects verify type 0;
        // without it the type is 1.
        try {
            if (isRequesting) {
                return;
            }
            if (activity instanceof AppCompatActivity) {

                JSONObject jsonObject = new JSONObject(taskExtra);
                // Set only after the JSON parses, so a malformed taskExtra throws before the flag
                // is raised and cannot leave it set.
                isRequesting = true;
                boolean home = jsonObject.has("home");
                AdverRemoteDataSource adverRemoteDataSource = new AdverRemoteDataSource();
                Task task = new Task();
                task.setLoadingType("netSignTask");
                task.setCode(String.valueOf(1));
                task.setVerifyType(home ? 0 : 1);
                adverRemoteDataSource.beginTask(task, new LoadDataCallback() {
                    @Override
                    public void onLoadingSuccess(Object data) {
                        ThreadUtils.runInUIThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // The response object is serialized back to JSON and shown as
                                    // a type-3 dialog through the main service.
                                    String dataJson = GsonUtil.toJson(data);
                                    DialogInfo dialogInfo = new DialogInfo();
                                    dialogInfo.setShowInfo(dataJson);
                                    dialogInfo.setDialogType(3);
                                    IMainService mainService = ARouterUtils.newIMainService();
                                    mainService.showUpdateDialog(dialogInfo);
                                    // Only sign-ins without the home key post taskSuccess,
                                    // matching the verify type chosen above.
                                    if (jsonObject != null && !jsonObject.has("home")) {
                                        EventBus2.get().with("taskSuccess").postValue(null);
                                    }
                                    if (loadDataCallback != null) {
                                        loadDataCallback.onLoadingSuccess(null);
                                    }
                                    ThreadUtils.removeFromUIThread(this);
                                    // The flag is cleared only after the dialog and both
                                    // notifications have run.
                                    isRequesting = false;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                    @Override
                    public void onLoadingFailed(String failMsg) {
                        // Cleared first so a retry can start; a message containing 频繁访问 is dropped
                        // without notifying the caller.
                        isRequesting = false;
                        if (failMsg.contains("频繁访问")) {
                            return;
                        }
                        if (loadDataCallback != null) {
                            loadDataCallback.onLoadingFailed(failMsg);
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 绑定手机号任务
     */
    private void handleBindPhone(Activity activity) {
        // Non-AppCompat hosts are ignored; an account that already has a bound phone gets a toast,
        // otherwise the mall tab at index 0 is opened.
        if (activity instanceof AppCompatActivity) {
            if (ARouterUtils.newAccountService().isBindPhone()) {
                ToastUtils.showSingleToast(ContextUtil.get().getContext(), "你已经绑定手机号");
                return;
            }
            ARouterUtils.newIMallService().openMallTab(activity, 0);
        }
    }

    /**
     * 跳转页面
     */
    private void jumpToHomePage(String nextTaskAction) {
        // Empty actions are skipped instead of being passed to NativeJumpUtil.
        if (!TextUtils.isEmpty(nextTaskAction)) {
            NativeJumpUtil.jumpHomePage(nextTaskAction);
        }
    }

    /**
     * 通过主页服务打开页面
     */
    private void openMainPage(Activity activity, String nextTaskAction) {
        // Unlike jumpToHomePage, the action is passed even when empty, and the main service is
        // looked up by its ARouter path on each call.
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IMainService mainService = (IMainService) ARouter.getInstance().build("/main/provider/MainService").navigation();
                mainService.openMainPage(activity, nextTaskAction);
            }
        });

    }


    /**
     * Creates a new helper attached with a null container, then runs the first step of the ad
     * chain.
     */
    private void startAdTask(Activity activity, String taskExtra) {
        loader = new AdDisplayHelper();
        loader.attach(activity, null);
        loadAdConfigs(activity, taskExtra);
    }

    /**
     * 依次加载列表中的广告
     */
    private void loadAdConfigs(Activity activity, final String taskExtra) {
        // taskExtra is parsed again on every step, so each step sees the same list and only
        // adConfigIndex moves. When nextAdConfig returns a result, result[0] becomes the new
        // cursor and result[1] is the config to show, stamped with taskId and the task info.
        try {
            JSONObject jsonObject = new JSONObject(taskExtra);
            List<AdConfigBean> configList = GsonUtil.fromJsonArray(jsonObject.optString("ad_config_list"), AdConfigBean.class);
            Object[] result = AdConfigHelper.nextAdConfig(adConfigIndex, configList);
            if (result != null) {// 展示广告
                adConfigIndex = (int) result[0];
                AdConfigBean tempConfig = (AdConfigBean) result[1];
                tempConfig.setTaskId(taskId);
                AdConfigHelper.fillTaskInfo(tempConfig, taskExtra);
                loader.showAd(tempConfig, new EmptyOnLoadListener() {
                    @Override
                    public void onFail(String value) {
                        super.onFail(value);
                        onSuccess(value);
                    }

                    @Override
                    public void onDismiss(Object value) {
                        super.onDismiss(value);
                        if (SignEndDialog.canShowEndDialog) {
                            showRewardPopup(activity, taskId);
                            SignEndDialog.canShowEndDialog = false;
                        }
                        dismissLoading(false);
                    }

                    @Override
                    public void onClose(Object value) {
                        super.onClose(value);
                        if (SignEndDialog.canShowEndDialog) {
                            showRewardPopup(activity, taskId);
                            SignEndDialog.canShowEndDialog = false;
                        }
                        dismissLoading(false);
                    }

                    @Override
                    public void onExpose(Object value) {
                        // When the ad appears, a new SignLoadingDialog is created and shown unless
                        // the activity is destroyed or finishing; dismissLoading removes it later.
                        super.onExpose(value);
                        if (ViewUtil.isDestroy(activity)) {
                            return;
                        }
                        try {
                            ThreadUtils.runInUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (activity != null) {
                                        loadingDialog = new SignLoadingDialog(activity);
                                        if (loadingDialog != null && !loadingDialog.isShowing() && !activity.isFinishing()) {
                                            loadingDialog.show();
                                        }
                                    }
                                }
                            });

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onReward(Object value) {
                        // A reward only removes the loading dialog; the popup waits for dismiss or
                        // close.
                        super.onReward(value);
                        dismissLoading(false);
                    }

                    @Override
                    public void onSuccess(Object value) {
                        // Moves the chain to the next config by calling loadAdConfigs again with
                        // the same taskExtra.
                        super.onSuccess(value);
                        loadAdConfigs(activity, taskExtra);
                    }
                });
            } else {
                // A null result from nextAdConfig ends the chain: the loading dialog is removed
                // and the failure toast is shown.
                dismissLoading(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the UI thread and clears the field after dismissing, so the next onExpose builds a
     * new dialog; the system toast appears only when isFail is true.
     */
    private void dismissLoading(boolean isFail) {
        try {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                        loadingDialog = null;
                    }
                    if (isFail) {
                        ToastUtils.showSysToast("操作失败，稍后重试！");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same setup as startAdTask, used by tasks 11 and 12.
     */
    private void startRewardTask(Activity activity, int taskId, String taskExtra) {
        loader = new AdDisplayHelper();
        loader.attach(activity, null);
        loadAdConfigs(activity, taskExtra);
    }

    /**
     * 展示激励弹窗
     */
    private void showRewardPopup(Activity activity, int taskId) {
        // Asks the advert service for reward data for taskId and parses a String result into
        // RewardBean. With a non-empty reward value and an AppCompat host it builds a TaskBean,
        // may show the end dialog, and reports the click with the reward value; load failures are
        // ignored.
        ARouterUtils.newAdverService().loadAdData(taskId, "", new LoadDataCallback() {
            @Override
            public void onLoadingSuccess(Object data) {
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (data != null && data instanceof String) {
                            RewardBean rewardBean = GsonUtil.fromJson((String) data, RewardBean.class);
                            if (rewardBean != null && !TextUtils.isEmpty(rewardBean.getRewardValue()) && activity instanceof AppCompatActivity) {
                                TaskBean taskBean = new TaskBean();
                                taskBean.setTaskId(taskId);
                                taskBean.setAdConfigList(rewardBean.getAd_config_list());
                                taskBean.setDesc(rewardBean.getRewardDesc());
                                taskBean.setJinDouValue(rewardBean.getRewardValue());
                                if (rewardBean.getNext_task_info() != null) {
                                    taskBean.setTaskExtra(rewardBean.getNext_task_info().getAction());
                                }
                                // Cleared after use, so the end dialog appears once until the flag
                                // is set again.
                                if (SignEndDialog.canShowEndAd) {
                                    SignEndDialog.showEndDialog(activity, taskBean);
                                    SignEndDialog.canShowEndAd = false;
                                }
                                IAdverService iAdverService = (IAdverService) ARouter.getInstance().build("/advertise/provider/AdvertiseTaskService").navigation();
                                iAdverService.reportAdClick(taskId, rewardBean.getRewardValue());
                                com.socks.a.a_2.b("video", new Object[]{"弹窗出现！"});
                            } else if (rewardBean != null && TextUtils.isEmpty(rewardBean.getRewardValue()) && TestUtil.isDebugMode()) {
                                ToastUtils.showSingleToast(ContextUtil.get().getContext(), "没有返回欢心币的数值");
                            }
                        }
                        ThreadUtils.removeFromUIThread(this);
                    }
                });
            }

            @Override
            public void onLoadingFailed(String failMsg) {

            }
        });
    }
}
