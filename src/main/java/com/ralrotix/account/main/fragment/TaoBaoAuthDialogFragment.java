/*
 * Shows a non-cancelable dialog that starts Taobao authorization through the mall service and
 * turns the result into an app login. Tapping the login button opens the mall flow with this
 * fragment as its MallCallback. onSuccess then registers a Taobao-info listener that passes the
 * Taobao user to the LoginViewModel shared with the host activity. A LiveData observer on that
 * model's login result posts events that pick the next dialog, then closes this one. Each stage
 * also logs a statistics event tagged with forceLogin and the constraint-associate switch.
 */
package com.ralrotix.account.main.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ralrotix.account.R;
import com.ralrotix.account.main.LoginActivity;
import com.ralrotix.account.main.LoginViewModel;
import com.ralrotix.base.bean.AppConfigInfo;
import com.ralrotix.base.bean.ConfigBean;
import com.ralrotix.base.bean.LoginResult;
import com.ralrotix.base.bean.TaobaoUser;
import com.ralrotix.base.bean.UserInfo;
import com.ralrotix.base.bus.EventBus2;
import com.ralrotix.base.callback.IGetTaobaoInfoListener;
import com.ralrotix.base.callback.MallCallback;
import com.ralrotix.base.provider.IMallService;
import com.ralrotix.base.statistics.StatisticsManager;
import com.ralrotix.base.utils.ToastUtils;

@Route(path = "/account/TaoBaoAuthFragment")
public class TaoBaoAuthDialogFragment extends DialogFragment implements View.OnClickListener, MallCallback {
    /**
     * Filled by the ARouter injection in onCreate. When true the close button is hidden, so with
     * setCancelable(false) the dialog closes only on a login result, a failure callback or the
     * close event.
     */
    @Autowired
    public boolean forceLogin;
    /**
     * Injected by ARouter in onCreate; onClick looks it up by route path if injection left it
     * null.
     */
    @Autowired
    IMallService service;

    private TextView loginBtn;
    private ImageView closeBtn;
    /**
     * Set from the account type of a login result, and false until one arrives.
     */
    private boolean needBindPhone;
    /**
     * Copy of the remote config's constraint_associate switch, read once in initConfig. It stays
     * false when the config or its switch block is missing.
     */
    private boolean constraintAssociate;
    private ConfigBean configBean;
    LoginViewModel model;

    Observer<LoginResult> loginResultObserver;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onCreateView so forceLogin and service hold their routed values when the
        // close button and the statistics use them.
        ARouter.getInstance().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tao_bao_auth_fragment_layout, container, true);
        loginBtn = view.findViewById(R.id.tv_login);
        closeBtn = view.findViewById(R.id.iv_close);

        // Uses the same LoginViewModel that LoginActivity.obtainViewModel returns for the host
        // activity, so login results posted there reach this dialog.
        model = LoginActivity.obtainViewModel(getActivity());
        loginBtn.setOnClickListener(this);
        closeBtn.setOnClickListener(this);

        // Clears the window background so only the inflated layout itself is drawn.
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // Back presses and outside touches no longer dismiss the dialog.
        setCancelable(false);

        // Needs model and closeBtn already assigned, because initConfig observes the model and
        // sets the button's visibility.
        initConfig();

        // Runs after initConfig so constraintAssociate is already read. needBindPhone is still
        // false on a fresh instance, because LiveData delivers a login result only once the
        // fragment is started.
        doStaticsView();
        return view;
    }

    /**
     * Reads the config switch, then wires two observers tied to this fragment's lifecycle, so they
     * stop when it is destroyed.
     */
    private void initConfig() {
        configBean = AppConfigInfo.getIntance().getConfig();
        if (configBean!=null&&configBean.getConfig_switch()!=null){
            constraintAssociate = configBean.getConfig_switch().isConstraint_associate();
        }

        loginResultObserver = new Observer<LoginResult>() {
            @Override
            public void onChanged(@Nullable LoginResult loginResult) {
                // An empty result, or one without user info, is ignored and the dialog stays open.
                if (loginResult == null) {
                    return;
                }
                UserInfo userInfo = loginResult.getUser_info();
                if (userInfo == null) {
                    return;
                }
                postLoginSuccessMsg();
                //判断是否绑定了手机号
                int type = userInfo.getAccount_type();
                // Account type 3 is the only one that skips phone binding. For example, type 3
                // posts show_gender_dialog, while type 1 or any other value posts
                // show_bind_phone_dialog.
                needBindPhone = !(3 == type);
                if (needBindPhone) {
                    EventBus2.get().with("show_bind_phone_dialog").setValue(null);
                } else {
                    EventBus2.get().with("show_gender_dialog").setValue(null);
                }
                // The state-loss variant does not throw if the host activity has already saved its
                // state.
                dismissAllowingStateLoss();
            }
        };

        model.getLoginLiveData().observe(this, loginResultObserver);

        closeBtn.setVisibility(forceLogin ? View.GONE : View.VISIBLE);
        // Lets other screens close this dialog by posting to this key.
        EventBus2.get().with("close_tao_bao_auth_dialog").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object o) {
                dismissAllowingStateLoss();
            }
        });
    }

    /**
     * Logs the dialog impression. Here needBindPhone comes before constraintAssociate, unlike the
     * order in the result and click events.
     */
    private void doStaticsView() {
        StatisticsManager.getInstance().logEventDouble("view",
                null,
                "register_taobao",
                forceLogin?1:0,
                needBindPhone?"1":"0",
                constraintAssociate?"1":"0",
                new String[]{null,null,null,null,"0"});
    }

    private void postLoginSuccessMsg() {
        EventBus2.get().with("login_success").postValue(null);
    }

    /**
     * Called by the mall service when authorization fails. The result flag is "0" and msg goes
     * into the fourth slot of the extra array.
     */
    @Override
    public void onFailure(int code, String msg) {
        ToastUtils.showSingleToast(getContext(), "哎呀～淘宝授权失败");
        StatisticsManager.getInstance().logEventDouble("view",
                "0",
                "register_results",
                forceLogin?1:0,
                constraintAssociate?"1":"0",
                "0",
                new String[]{null,null,null,msg,"0"});

        dismissAllowingStateLoss();
    }

    @Override
    public void onSuccess() {
        // Resolves the mall service afresh through ARouter rather than using the service field.
        // The listener forwards the Taobao user to the shared view model, skipping it if model was
        // never set.
        ARouter.getInstance().navigation(IMallService.class).setTaobaoInfoListener(new IGetTaobaoInfoListener() {
            @Override
            public void onTaobaoUser(TaobaoUser taobaoUser) {
                if (model != null) {
                    model.loginWithTaobao(taobaoUser);
                }
            }
        });
        // Same event as onFailure but with result flag "1". The dialog stays open until the login
        // observer dismisses it.
        StatisticsManager.getInstance().logEventDouble("view",
                "0",
                "register_results",
                forceLogin?1:0,
                constraintAssociate?"1":"0",
                "1",
                new String[]{null,null,null,null,"0"});
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_login) {
            //调用唤起淘宝授权页面
            if (service==null){
                service = (IMallService) ARouter.getInstance().build("/mall/provider/MallService").navigation();
            }
            if (service!=null){
                // Passing this as the callback routes the outcome to onSuccess or onFailure.
                service.openMallForResultRefresh(3, getActivity(),
                        this, false);
            }
            StatisticsManager.getInstance().logEventDouble("click",
                    "to_register",
                    "register_taobao",
                    forceLogin?1:0,
                    constraintAssociate?"1":"0",
                    null,
                    new String[]{null,null,null,null,"0"});
        } else if (id == R.id.iv_close) {
            /*浮层跳转登录强制登录,取消后，浮层广播，进行浮层跳转设置*/
            EventBus2.get().with("floorGuide").postValue(null);
            dismissAllowingStateLoss();
        }
        // Runs for every click, including ids that match neither branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Each of these lifecycle overrides calls super first and then reports the event to the
     * Sensors Data auto-track helper.
     */
    @SensorsDataInstrumented
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @SensorsDataInstrumented
    @Override
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @SensorsDataInstrumented
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @SensorsDataInstrumented
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
