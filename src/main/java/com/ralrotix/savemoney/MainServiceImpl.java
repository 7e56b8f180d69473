/*
 * Implements the main module's service and registers it with ARouter so other modules can reach it
 * by path. Its methods fetch the app configuration and user details through MainRemoteDataSource,
 * save configuration into AppConfigInfo, route actions, hand dialogs to DialogManager and log the
 * user out. No state is kept between calls: each method builds its own task and data source, and
 * results arrive only through the callbacks passed in.
 */
package com.ralrotix.savemoney;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrotix.base.bean.AppConfigInfo;
import com.ralrotix.base.bean.ConfigBean;
import com.ralrotix.base.bean.DialogInfo;
import com.ralrotix.base.bus.EventBus2;
import com.ralrotix.base.callback.MallCallback;
import com.ralrotix.base.data.LoadDataCallback;
import com.ralrotix.base.data.Task;
import com.ralrotix.base.data.TasksRepository;
import com.ralrotix.base.provider.IMainService;
import com.ralrotix.base.provider.IPushService;
import com.ralrotix.base.statistics.StatisticsManager;
import com.ralrotix.base.utils.ARouterUtils;
import com.ralrotix.base.utils.AppUtils;
import com.ralrotix.base.utils.ContextUtil;
import com.ralrotix.base.utils.PreferencesManager;
import com.ralrotix.base.utils.ThreadUtils;
import com.ralrotix.base.utils.ToastUtils;
import com.ralrotix.mall.alibc.AlibcTradeHelper;
import com.ralrotix.savemoney.data.MainLocalDataSource;
import com.ralrotix.savemoney.data.MainRemoteDataSource;
import com.ralrotix.savemoney.main.DialogManager;
import com.ralrotix.savemoney.main.GoodComDialogFragment;
import com.ralrotix.savemoney.router.ActionRouter;
import com.youzan.androidsdk.YouzanSDK;

@Route(path = "/main/provider/MainService")
public class MainServiceImpl implements IMainService {

    /**
     * ARouter calls this when it first creates the provider; it prepares nothing, so each method
     * below builds what it needs on every call.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public void checkUpdate(final MallCallback callback) {
        // A fresh repository is built on every call, and the load below is requested with
        // MODE_REMOTE.
        TasksRepository repository = new TasksRepository(ContextUtil.get().getContext(),
                new MainRemoteDataSource(),
                new MainLocalDataSource());
        Task task = new Task();
        task.setLoadingType("main_activity_get_app_config");
        repository.loadingData(task, new LoadDataCallback<Object>() {
            @Override
            public void onLoadingSuccess(Object data) {
                // The config is stored with saveConfig before the caller hears of success;
                // loadConfig uses saveConfigSync instead.
                ConfigBean config = (ConfigBean) data;
                AppConfigInfo.getIntance().saveConfig(config);
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onLoadingFailed(String msg) {
                if (callback != null) {
                    // Every repository failure is reported with the fixed code 1000 and the
                    // repository's message.
                    callback.onFailure(1000, msg);
                }
            }
        },TasksRepository.MODE_REMOTE);
    }

    @Override
    public void openMainPage(Context context, String action) {
        ActionRouter actionRouter = null;
        // An AppCompatActivity context gets an activity-bound router; any other context, including
        // null, falls back to the ActionRouter(true) constructor.
        if (context != null && context instanceof AppCompatActivity) {
            actionRouter = new ActionRouter((AppCompatActivity) context);
        } else {
            actionRouter = new ActionRouter(true);
        }
        actionRouter.route(action);
    }


    @Override
    public void showDialog(FragmentManager fragmentManager, final String extra) {
        // Nothing is shown unless AppUtils.isNeedComment() is true. The dialog is then shown on
        // the UI thread, with the extra string under the "ExtraData" argument key and the fragment
        // tag "GoodShow".
        if(AppUtils.isNeedComment()){
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    try{
                        GoodComDialogFragment dialogFragment = new GoodComDialogFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("ExtraData", extra);
                        dialogFragment.setArguments(bundle);
                        dialogFragment.show(fragmentManager, "GoodShow");
                        ThreadUtils.removeFromUIThread(this::run);
                    }catch (Exception e){
                        // Any exception while showing is printed and dropped, so the caller never
                        // learns that the dialog failed.
                        e.printStackTrace();
                    }

                }
            });
        }
    }

    @Override
    public void loadMainData(LoadDataCallback callback) {
        Task task = new Task();
        // User details go straight to the remote source with no repository, and the raw callback
        // receives whatever that source returns.
        task.setLoadingType("loading_user_info");
        //获取用户的详细信息
        new MainRemoteDataSource().beginTask(task, callback);
    }

    @Override
    public void loadConfig(final LoadDataCallback callback) {
        //获取配置信息
        Task task = new Task();
        task.setLoadingType("main_activity_get_app_config");
        new MainRemoteDataSource().beginTask(task, new LoadDataCallback<Object>() {
            @Override
            public void onLoadingSuccess(Object data) {
                // A null or non-ConfigBean payload counts as failure. A valid one is saved
                // synchronously before the caller's success callback, so config reads inside that
                // callback already see it.
                if (data != null && data instanceof ConfigBean) {
                    ConfigBean config = (ConfigBean) data;
                    //保存配置信息（同步）
                    AppConfigInfo.getIntance().saveConfigSync(config);
                    if (callback != null) {
                        callback.onLoadingSuccess(data);
                    }
                } else {
                    if (callback != null) {
                        callback.onLoadingFailed(null);
                    }
                }
            }

            @Override
            public void onLoadingFailed(String msg) {
                if (callback != null) {
                    // The remote error message is dropped: callers get a null message on both
                    // failure paths.
                    callback.onLoadingFailed(null);
                }
            }
        });
    }

    @Override
    public void showUpdateDialog(DialogInfo info) {
        DialogManager.getInstance().showDialog(info);
    }

    @Override
    public void initialize() {
        //此处调用Dialog Manager ，执行Dialog弹窗
        DialogManager.getInstance().showNextDialog();
    }

    @Override
    public void refreshMain() {
        // Logs the current user out, and does nothing when the account service reports no user
        // info.
        if(ARouterUtils.newAccountService().getUserInfo() == null)
            return;

        final Context context = ContextUtil.get().getContext();
        PreferencesManager userPrivateInfo = PreferencesManager.getAccountPrivatePreference(context);

        //调用Push通道的退出接口
        IPushService pushService = (IPushService) ARouter.getInstance().build("/push/provider/PushProviderService").navigation();
        // The push provider is looked up by its ARouter path and logged out first, before the
        // account's private preferences are cleared.
        pushService.logout();

        //清除用户内部存储
        if (userPrivateInfo != null) {
            userPrivateInfo.clear();
        }
        //退出淘宝登录
        AlibcTradeHelper.logout2(null, new MallCallback() {
            @Override
            public void onSuccess() {
                //用户退出成功
                EventBus2.get().with("logout_success").postValue(null);
            }

            @Override
            public void onFailure(int i, String s) {
                ToastUtils.showSingleToast(context, "退出登录失败");
            }
        });
        //有赞退出登录
        YouzanSDK.userLogout(context);
        // The Youzan logout above and this click event sit outside the Alibc callbacks, so they
        // run whatever logout2 reports. Only its success path posts "logout_success" on EventBus2.
        StatisticsManager.getInstance().logEventDouble("click", "sure", "out_login_pop", -1.0, null, null);
    }

    @Override
    public void initApp(Application application) {
        // Gives other modules a route to AppInitializer's SDK startup, with no privacy-policy
        // check on this path.
        AppInitializer.init(application);
    }
}
