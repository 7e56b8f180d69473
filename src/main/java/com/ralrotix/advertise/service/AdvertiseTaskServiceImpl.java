/*
 * Implements the ad service that ARouter serves at "/advertise/provider/AdvertiseTaskService".
 * Task-completion reports go through AdverRemoteDataSource with loading type "netSubmitTask" (from
 * closeAd and loadAdDataCached), and reportAdShow sends "netSubmitDouble". Interstitial ads are
 * shown by walking an ad config list: showInterstitialAd resets configIndex, configJson, extraData
 * and adLoader, and loadAndShowAd then retries through the list, so showInterstitialAd must run
 * before loadAndShowAd. Splash handling is delegated to an AdTaskHandler created lazily.
 */
package com.ralrotix.advertise.service;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.ralrotix.advertise.iml.EmptyOnLoadListener;
import com.ralrotix.advertise.net.AdConfigBean;
import com.ralrotix.advertise.net.AdverRemoteDataSource;
import com.ralrotix.advertise.net.RewardBean;
import com.ralrotix.advertise.ui.FeedAdLayout;
import com.ralrotix.advertise.ui.SignLoadingDialog;
import com.ralrotix.advertise.utils.AdConfigHelper;
import com.ralrotix.advertise.utils.AdDisplayHelper;
import com.ralrotix.advertise.utils.AdTaskHandler;
import com.ralrotix.base.base.BaseDialog;
import com.ralrotix.base.base.BaseFeedAdLayout;
import com.ralrotix.base.bus.EventBus2;
import com.ralrotix.base.consts.IPreferencesConsts;
import com.ralrotix.base.data.LoadDataCallback;
import com.ralrotix.base.data.Task;
import com.ralrotix.base.provider.IAdverService;
import com.ralrotix.base.utils.ContextUtil;
import com.ralrotix.base.utils.GsonUtil;
import com.ralrotix.base.utils.TestUtil;
import com.ralrotix.base.utils.ThreadUtils;
import com.ralrotix.base.utils.ToastUtils;
import com.ralrotix.base.utils.ViewUtil;

import java.util.List;

import org.json.JSONObject;

/**
 * 任务服务层实现类
 */
@Route(path = "/advertise/provider/AdvertiseTaskService")
public class AdvertiseTaskServiceImpl implements IAdverService {

    /**
     * The handler is created on the first showSplashAd call and reused by later ones.
     */
    private AdTaskHandler adController;
    /**
     * Created on each ad exposure and cleared by dismissAdDialog, and touched only inside
     * UI-thread runnables.
     */
    private SignLoadingDialog adDialog;
    /**
     * Position in the ad config list returned by AdConfigHelper.nextAdConfig; it is reset to 0 for
     * every showInterstitialAd call.
     */
    private int configIndex;
    private AdDisplayHelper adLoader;
    /**
     * Raw JSON from showInterstitialAd, which must contain "ad_config_list"; it is re-parsed on
     * every retry.
     */
    private String configJson;
    private String extraData;
    private int adSource;
    private int entranceType;

    @Override
    public void init(Context context) {
    }

    @Override
    public void showSplashAd(Activity activity, String extraParameter) {
        if (adController == null) {
            adController = new AdTaskHandler();
        }
        // Every call goes to the same handler instance, so any state it keeps carries over between
        // splash requests.
        adController.handleTask(activity, extraParameter);
    }

    @Override
    public void closeAd(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            final String taskId = jsonObject.optString("taskId");
            AdverRemoteDataSource adverDataSource = new AdverRemoteDataSource();
            Task task = new Task();
            task.setLoadingType("netSubmitTask");
            task.setCode(taskId);
            if (jsonObject.has("extra_parameter")) {
                // The key is tested with has(), so a present but empty extra_parameter is still
                // sent as the username.
                task.setUsername(jsonObject.optString("extra_parameter"));
            }
            adverDataSource.beginTask(task, new LoadDataCallback() {
                @Override
                public void onLoadingSuccess(Object data) {
                    RewardBean rewardBean = (RewardBean) data;
                    if (rewardBean != null && !TextUtils.isEmpty(rewardBean.getRewardValue())) {
                        ToastUtils.showSignToast(rewardBean.getRewardDesc(), rewardBean.getRewardValue());
                        // A taskId that is not numeric, for example "", makes parseInt throw; that
                        // is caught here after the reward toast has been shown.
                        try {
                            ((IAdverService) ARouter.getInstance().build("/advertise/provider/AdvertiseTaskService").navigation())
                                    .reportAdClick(Integer.parseInt(taskId), rewardBean.getRewardValue());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (rewardBean != null && TextUtils.isEmpty(rewardBean.getRewardValue()) && TestUtil.isDebugMode()) {
                        ToastUtils.showSingleToast(ContextUtil.get().getContext(), "没有返回示例币的数值");
                    }
                    // "taskSuccess" is posted on every successful response, even when the reward
                    // is null or empty.
                    EventBus2.getInstance().with("taskSuccess").postValue(null);
                }

                @Override
                public void onLoadingFailed(String errMsg) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadAdSlotWithKey(int taskId, String extraParameter) {
        //完成任务上报
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("taskId", taskId);
        if (!TextUtils.isEmpty(extraParameter)) {
            jsonObject.addProperty("extra_parameter", extraParameter);
        }
        closeAd(jsonObject.toString());
    }

    @Override
    public void loadAdSlot(int taskId) {
        // The empty extra means no extra_parameter key is added.
        loadAdSlotWithKey(taskId, "");
    }

    @Override
    public void loadAdData(int taskId, String extraParameter, final LoadDataCallback callback) {
        // Passes showToast as true, so "taskSuccess" is posted after success.
        loadAdDataCached(taskId, extraParameter, callback, true);
    }

    @Override
    public void loadAdDataCached(int taskId, String extraParameter, final LoadDataCallback callback, final boolean showToast) {
        AdverRemoteDataSource adverRemoteDataSource = new AdverRemoteDataSource();
        Task task = new Task();
        task.setLoadingType("netSubmitTask");
        task.setCode(String.valueOf(taskId));
        if (!TextUtils.isEmpty(extraParameter)) {
            task.setUsername(extraParameter);
        }
        adverRemoteDataSource.beginTask(task, new LoadDataCallback() {
            @Override
            public void onLoadingSuccess(Object data) {
                if (callback != null) {
                    callback.onLoadingSuccess(GsonUtil.toJson(data));
                }
                if (showToast) {
                    EventBus2.getInstance().with("taskSuccess").postValue(null);
                }
            }

            @Override
            public void onLoadingFailed(String errMsg) {
                if (callback != null) {
                    callback.onLoadingFailed(errMsg);
                }
            }
        });
    }

    @Override
    public void reportAdClick(int taskId, String extraParameter) {
    }

    @Override
    public void reportAdShow(String extraParameter) {
        AdverRemoteDataSource adverRemoteDataSource = new AdverRemoteDataSource();
        Task task = new Task();
        // Fire-and-forget report that uses extraParameter as the task code; both outcomes are
        // ignored.
        task.setLoadingType("netSubmitDouble");
        task.setCode(extraParameter);
        adverRemoteDataSource.beginTask(task, new LoadDataCallback() {
            @Override
            public void onLoadingSuccess(Object data) {
            }

            @Override
            public void onLoadingFailed(String errMsg) {
            }
        });
    }

    @Override
    public void showInterstitialAd(final Activity activity, String extraParameter, String extraData, final LoadDataCallback callback) {
        // Each call starts a new walk through the config list with a new AdDisplayHelper.
        configIndex = 0;
        configJson = extraParameter;
        this.extraData = extraData;
        adLoader = new AdDisplayHelper();
        adLoader.init(activity, null);
        loadAndShowAd(activity, callback);
    }

    private void loadAndShowAd(final Activity activity, final LoadDataCallback callback) {
        // If configJson cannot be parsed, adconfigList stays null and is still handed to
        // fromJsonArray.
        String adconfigList = null;
        try {
            adconfigList = new JSONObject(configJson).optString("ad_config_list");
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<AdConfigBean> adConfigs = GsonUtil.fromJsonArray(adconfigList, AdConfigBean.class);
        Object[] configModel = AdConfigHelper.nextAdConfig(configIndex, adConfigs);
        // A null result from nextAdConfig means no config is left: the caller gets "VideoError"
        // and the error toast is shown.
        if (configModel == null) {
            if (callback != null) {
                callback.onLoadingFailed("VideoError");
            }
            dismissAdDialog(true);
        } else {
            // Slot 0 holds the index to store for the next retry, and slot 1 holds the config to
            // show.
            configIndex = (Integer) configModel[0];
            AdConfigBean configBean = (AdConfigBean) configModel[1];
            // The task ID is set to -1 before fillTaskInfo copies task details from configJson
            // into the bean.
            configBean.setTaskId(-1);
            AdConfigHelper.fillTaskInfo(configBean, configJson);
            adLoader.showAd(configBean, new EmptyOnLoadListener() {
                @Override
                public void onFail(String s) {
                    super.onFail(s);
                    //交给 onSuccess 处理：加载下一个配置并回调失败
                    onSuccess(s);
                }

                @Override
                public void onDismiss(Object bundle) {
                    super.onDismiss(bundle);
                    if (callback != null) {
                        // A dismissed ad reports "1" and a closed ad reports "2", so the caller
                        // can tell the two apart.
                        callback.onLoadingSuccess("1");
                    }
                    dismissAdDialog(false);
                }

                @Override
                public void onClose(Object bundle) {
                    super.onClose(bundle);
                    if (callback != null) {
                        callback.onLoadingSuccess("2");
                    }
                    dismissAdDialog(false);
                }

                @Override
                public void onExpose(Object bundle) {
                    super.onExpose(bundle);
                    // Exposure on a destroyed activity is ignored, so no dialog is attached to it.
                    if (ViewUtil.isDestroy(activity)) {
                        return;
                    }
                    try {
                        ThreadUtils.runInUIThread(new Runnable() {
                            @Override
                            public void run() {
                                if (activity != null) {
                                    // Each exposure creates a new dialog with extraData under
                                    // "ExtraData", replacing the field; it is shown only while the
                                    // activity is not finishing.
                                    adDialog = new SignLoadingDialog(activity);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("ExtraData", extraData);
                                    adDialog.setBundle(bundle);
                                    if (adDialog != null && !adDialog.isShowing() && !activity.isFinishing()) {
                                        adDialog.show();
                                    }
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onReward(Object bundle) {
                    super.onReward(bundle);
                    // A reward closes the dialog but does not notify the callback, and the later
                    // dismiss or close reports the result.
                    dismissAdDialog(false);
                }

                @Override
                public void onSuccess(Object bundle) {
                    super.onSuccess(bundle);
                    loadAndShowAd(activity, callback);
                    if (callback != null) {
                        callback.onLoadingFailed("VideoError");
                    }
                }
            });
        }
    }

    /**
     * Runs on the UI thread because it touches the dialog; the error toast is shown whenever
     * isError is true, even if no dialog was open.
     */
    private void dismissAdDialog(final boolean isError) {
        try {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    if (adDialog != null && adDialog.isShowing()) {
                        adDialog.dismiss();
                        adDialog = null;
                    }
                    if (isError) {
                        ToastUtils.showSysToast("操作失败，稍后重试！");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void notifyDialogShow(int dialogType) {
        // Sets the global dialog flag, which nothing in this class resets.
        IPreferencesConsts.mGlobalDialogShow = true;
    }

    @Override
    public void setAdSource(int source) {
        adSource = source;
    }

    @Override
    public void setEntranceType(int type) {
        entranceType = type;
    }

    @Override
    public BaseFeedAdLayout getFeedAdLayout(Activity activity, String adJson) {
        // Each call returns a new feed layout that holds the given ad JSON.
        FeedAdLayout adLayout = new FeedAdLayout(activity);
        adLayout.setAdJson(adJson);
        return adLayout;
    }

    @Override
    public BaseDialog getAdPage(Activity activity) {
        // Returns a new dialog each time, separate from the adDialog field used by the
        // interstitial flow.
        return new SignLoadingDialog(activity);
    }
}
