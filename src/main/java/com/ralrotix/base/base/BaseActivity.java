/*
 * Supplies shared behaviour for the app's activities: event-bus wiring for app-wide close
 * requests, a one-shot second-authorization refresh on resume, a placeholder view for loading,
 * error and empty states, and a lazily created network loading dialog. onCreate registers the
 * activity on the default EventBus and onDestroy unregisters it, so setEndAllActivity only
 * receives events between those calls. The hasInit flag gates the placeholder: showLoading and
 * showError act only while it is false, and resetLoad clears it again. isDestroy is set in
 * onDestroy so the callbacks started in onResume can skip UI work on a dead activity.
 */
package com.ralrotix.base.base;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ralrotix.base.bean.LoginResult;
import com.ralrotix.base.bus.EventBus2;
import com.ralrotix.base.consts.IPreferencesConsts;
import com.ralrotix.base.data.LoadDataCallback;
import com.ralrotix.base.utils.ARouterUtils;
import com.ralrotix.base.utils.GsonUtil;
import com.ralrotix.base.utils.ThreadUtils;
import com.ralrotix.base.utils.ToastUtils;
import com.ralrotix.base.widge.NoDataView;
import com.ralrotix.base.widge.dialog.LoadingDialog2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseActivity extends AppCompatActivity {
    /**
     * Posted as a plain String on the default bus, so every registered BaseActivity receives it
     * and finishes itself.
     */
    public static final String END_ALL_ACTIVITY = "finishAllActivity";
    public static final String KEY_CLOSE = "CloseSettingActivity";
    protected boolean hasInit;
    protected boolean isDestroy;
    protected Activity mActivity;
    protected LoadingDialog2 mNetLoadDialog;
    private NoDataView noDataView;

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        this.mActivity = this;
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.socks.a.a_2.b("BaseActivity", "重新进来！");
        // This global flag is cleared right after the request is dispatched, so one resume
        // triggers at most one refresh until something sets the flag again.
        if (IPreferencesConsts.mIsOpenSecondAuth) {
            ARouterUtils.newAccountService().refreshUserInfo(new LoadDataCallback() {
                @Override
                public void onLoadingSuccess(Object data) {
                    // Results are moved onto the UI thread before any dialog, toast or event is
                    // produced.
                    ThreadUtils.runInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            if (data == null || !(data instanceof LoginResult)) {
                                com.socks.a.a_2.b("二次授权结果转换失败！");
                                return;
                            }
                            LoginResult loginResult = (LoginResult) data;
                            // The checks run in a fixed order. A logged-out value of 1 is handed
                            // to the account service and stops. A status of 1 saves the serialized
                            // result as the token and posts a secondAuth event. Any other status
                            // shows the mall page.
                            if (loginResult.getLogged_out() == 1) {
                                ARouterUtils.newAccountService().checkLoggedOut(loginResult.getLogged_out());
                                return;
                            }
                            String json = GsonUtil.toJson(loginResult);
                            if (loginResult.getStatus() == 1) {
                                ARouterUtils.newAccountService().saveToken(json);
                                EventBus2.getInstance().with("secondAuth").postValue(null);
                                return;
                            }
                            // The callback can arrive after the user has left, and showing a
                            // dialog on a finishing or destroyed activity can throw a window token
                            // error.
                            if (BaseActivity.this.isDestroy || BaseActivity.this.isFinishing()) {
                                return;
                            }
                            ARouterUtils.newIMallService().getMallPage(BaseActivity.this.mActivity, json).show();
                        }
                    });
                }

                @Override
                public void onLoadingFailed(String msg) {
                    ThreadUtils.runInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showSysToast(msg);
                        }
                    });
                }
            });
            IPreferencesConsts.mIsOpenSecondAuth = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Receives every String posted on the default bus, on the main thread; strings other than the
     * two keys are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setEndAllActivity(String event) {
        if (END_ALL_ACTIVITY.equals(event)) {
            finish();
        } else if (KEY_CLOSE.equals(event)) {
            closeSettingActivity();
        }
    }

    protected void closeSettingActivity() {
    }

    protected void closeAllActivity() {
        EventBus.getDefault().post(END_ALL_ACTIVITY);
    }

    protected void onInitView() {
    }

    protected void onInitData() {
    }

    protected void showLoading() {
        // Acts only while hasInit is false, so a subclass that marks itself as initialised keeps
        // its content visible during later reloads.
        if (!this.hasInit && this.noDataView != null) {
            this.noDataView.showLoading(true);
            this.noDataView.showErrorTip(false);
            this.noDataView.setVisibility(View.VISIBLE);
        }
    }

    protected void showError() {
        if (!this.hasInit && this.noDataView != null) {
            this.noDataView.showErrorTip(true);
            this.noDataView.showLoading(false);
            this.noDataView.setVisibility(View.VISIBLE);
        }
    }

    protected void showEmpty() {
        // Unlike the loading and error states, the empty state is shown whatever the value of
        // hasInit.
        if (this.noDataView != null) {
            this.noDataView.mErrorTipView.setVisibility(View.VISIBLE);
            this.noDataView.setStyle(3);
            this.noDataView.showLoading(false);
            this.noDataView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * view must be non-null, since it is dereferenced at once. The retry wrapper switches
     * to loading before calling the caller's listener, which may be null.
     */
    protected void setupNoDataView(final NoDataView view, int style, final NoDataView.OnRetryListener listener) {
        this.noDataView = view;
        this.noDataView.setStyle(style);
        this.noDataView.setmListener(new NoDataView.OnRetryListener() {
            @Override
            public void onReload() {
                view.showLoading(true);
                view.showErrorTip(false);
                if (listener != null) {
                    listener.onReload();
                }
            }
        });
    }

    protected void onLoadingComplete() {
        // Does nothing when no placeholder was set up or when it is already hidden.
        if (this.noDataView != null && this.noDataView.getVisibility() == View.VISIBLE) {
            this.noDataView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The second-authorization callback reads this to avoid showing the mall page after
        // destruction. The loading dialog is dismissed so its window does not outlive the
        // activity.
        this.isDestroy = true;
        dismissNetDialog();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    // Resets the configuration to defaults so system font scaling does not affect the layout.
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    protected void showNetDialog() {
        // One dialog is created lazily and reused, and repeated calls while it is showing do
        // nothing.
        if (this.mNetLoadDialog == null) {
            this.mNetLoadDialog = new LoadingDialog2(this.mActivity);
        }
        if (!this.mNetLoadDialog.isShowing()) {
            this.mNetLoadDialog.show();
        }
    }

    protected void dismissNetDialog() {
        if (this.mNetLoadDialog != null && this.mNetLoadDialog.isShowing()) {
            this.mNetLoadDialog.dismiss();
        }
    }

    protected void resetLoad() {
        // Clearing hasInit re-enables showLoading and showError for the next load.
        this.hasInit = false;
        setLoadBackColor();
    }

    protected void setLoadBackColor() {
        if (this.noDataView != null) {
            this.noDataView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    protected void toastNoFun() {
        ARouterUtils.toastNoFun();
    }

    protected boolean getIsMember() {
        return ARouterUtils.newAccountService().isMember();
    }
}
