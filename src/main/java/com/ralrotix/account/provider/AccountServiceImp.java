/*
 * Account service registered with ARouter under "/account/provider/AccountServiceImp",
 * implementing IAccountService on top of AccountManager.getInstance(). Most queries and setters
 * delegate straight to AccountManager. login and updatePhone also store the token on the user and
 * can broadcast "login_success" on EventBus2. Several remote actions build a Task with an
 * IConst.NET_TYPE loading type and run it on a new LoginRemoteDataSource. They either forward the
 * caller's callback or relay the result through EventBus2 or StatisticsLogger. Account state is
 * read and written through AccountManager rather than held here.
 */
package com.ralrotix.account.provider;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.utils.TextUtils;
import com.ralrotix.account.AccountManager;
import com.ralrotix.account.IConst;
import com.ralrotix.account.data.LoginRemoteDataSource;
import com.ralrotix.account.utils.AccountTextUtils;
import com.ralrotix.account.utils.AvatarUtil;
import com.ralrotix.account.utils.PhoneLoginHelper;
import com.ralrotix.base.bean.ChangeUserInfo;
import com.ralrotix.base.bean.LoginResult;
import com.ralrotix.base.bean.TaobaoUser;
import com.ralrotix.base.bean.UserInfo;
import com.ralrotix.base.bus.EventBus2;
import com.ralrotix.base.callback.BaseAvatar;
import com.ralrotix.base.callback.MallCallback;
import com.ralrotix.base.callback.PicCallBackListener;
import com.ralrotix.base.data.LoadDataCallback;
import com.ralrotix.base.data.Task;
import com.ralrotix.base.provider.IAccountService;
import com.ralrotix.base.statistics.StatisticsLogger;
import com.ralrotix.base.utils.GsonUtil;

@Route(path = "/account/provider/AccountServiceImp")
public class AccountServiceImp implements IAccountService {

    /**
     * Set in init to the application context, so no Activity passed to init is kept here.
     */
    private Context appContext;

    @Override
    public void init(Context context) {
        appContext = context.getApplicationContext();
    }

    @Override
    public boolean isLoggedIn() {
        UserInfo user = AccountManager.getInstance().getUserInfo();
        // Counts as logged in only when a user is stored and its getTaobao_relation_id() is null
        // or empty; a stored user with a relation id reports false.
        return user != null && TextUtils.isEmpty(user.getTaobao_relation_id());
    }

    @Override
    public boolean isVip() {
        return AccountManager.getInstance().isVip();
    }

    @Override
    public boolean isBindTaobao() {
        return AccountManager.getInstance().isBindTaobao();
    }

    @Override
    public UserInfo getUserInfo() {
        return AccountManager.getInstance().getUserInfo();
    }

    @Override
    public void saveUserInfo(UserInfo userInfo) {
        AccountManager.getInstance().setUserInfo(userInfo);
    }

    @Override
    public void saveToken(String json) {
        // Same parsing and saving as updatePhone, but never posts login_success.
        updatePhone(json, false);
    }

    @Override
    public void updatePhone(String json, boolean refresh) {
        try {
            LoginResult result = GsonUtil.fromJson(json, LoginResult.class);
            // Nothing is stored unless the JSON parses and carries a non-empty access_token. The
            // token is copied onto user_info before saving, so the saved user and AccountManager
            // hold the same token.
            if (result != null && !TextUtils.isEmpty(result.getAccess_token())) {
                AccountManager.getInstance().setToken(result.getAccess_token());
                result.getUser_info().setAccess_token(result.getAccess_token());
                saveUserInfo(result.getUser_info());
                if (refresh) {
                    // Listeners receive the raw JSON string here, whereas login posts null.
                    EventBus2.getInstance().with("login_success").postValue(json);
                }
            }
        } catch (Exception e) {
            // Any exception, such as unparsable JSON or a missing user_info, is caught and
            // printed, so the caller gets no signal. A failure after setToken leaves the new token
            // stored without the new user.
            e.printStackTrace();
        }

    }

    @Override
    public void login(String token, String secondAuthUrl, UserInfo user, boolean needRefresh) {
        AccountManager accountManager = AccountManager.getInstance();
        // An empty token keeps the previously stored token and leaves the user's own access_token
        // unchanged.
        if (!TextUtils.isEmpty(token)) {
            accountManager.setToken(token);
            user.setAccess_token(token);
        }
        // An empty URL likewise keeps any earlier second-auth URL, so needAuth can stay true
        // across logins.
        if (!TextUtils.isEmpty(secondAuthUrl)) {
            accountManager.setSecondAuthUrl(secondAuthUrl);
        }
        saveUserInfo(user);
        if (needRefresh) {
            EventBus2.getInstance().with("login_success").postValue(null);
        }
    }

    @Override
    public String getUserId() {
        return AccountManager.getInstance().getUserId();
    }

    @Override
    public void logout() {
        AccountManager.getInstance().logout();
    }

    @Override
    public void fetchTaobaoOrders(TaobaoUser user, MallCallback callback) {
        AccountManager.getInstance().fetchTaobaoOrders(user, callback);
    }

    @Override
    public void bindTaobaoUser(TaobaoUser user, int bigVipId, LoadDataCallback callback) {
        AccountManager.getInstance().bindTaobaoUser(user, bigVipId, callback);
    }

    @Override
    public void requestMallByType(int index, MallCallback callback) {
        // Only gender is set, to index; the other ChangeUserInfo fields keep their defaults.
        ChangeUserInfo info = new ChangeUserInfo();
        info.setGender(index);
        changeUserInfo(info, callback);
    }

    @Override
    public void changeUserInfo(ChangeUserInfo info, MallCallback callback) {
        AccountManager.getInstance().changeUserInfo(info, callback);
    }

    @Override
    public boolean isAuthorized() {
        // Same check as isBindTaobao and isTaobaoBound.
        return AccountManager.getInstance().isBindTaobao();
    }

    @Override
    public boolean isTaobaoBound() {
        return AccountManager.getInstance().isBindTaobao();
    }

    @Override
    public String getToken() {
        return AccountManager.getInstance().getToken();
    }

    @Override
    public boolean isNewUser() {
        return AccountManager.getInstance().isNewUser();
    }

    @Override
    public String getPhone() {
        return AccountManager.getInstance().getPhone();
    }

    @Override
    public void clearCache() {
        Task task = new Task();
        // Starts the YOUZAN_LOGIN task and relays its result on "youzan_login_success". Failure
        // posts null there, so observers must read null as failure.
        task.setLoadingType(IConst.NET_TYPE.YOUZAN_LOGIN);
        new LoginRemoteDataSource().beginTask(task, new LoadDataCallback() {
            @Override
            public void onLoadingSuccess(Object o) {
                EventBus2.getInstance().with("youzan_login_success").postValue(o);
            }

            @Override
            public void onLoadingFailed(String msg) {
                EventBus2.getInstance().with("youzan_login_success").postValue(null);
            }
        });
    }

    @Override
    public void loadUserInfo(LoadDataCallback callback) {
        Task task = new Task();
        // This and the similar task methods below use a new LoginRemoteDataSource and pass the
        // caller's callback through unchanged.
        task.setLoadingType(IConst.NET_TYPE.YOUZAN_LOGOUT);
        new LoginRemoteDataSource().beginTask(task, callback);
    }

    @Override
    public void loadBalance(LoadDataCallback callback) {
        Task task = new Task();
        task.setLoadingType(IConst.NET_TYPE.TAOBAO_UNBIND);
        new LoginRemoteDataSource().beginTask(task, callback);
    }

    @Override
    public boolean isMember() {
        return AccountManager.getInstance().isMember();
    }

    @Override
    public void notifyAccountChanged() {
        AccountManager.getInstance().notifyAccountChanged();
    }

    @Override
    public BaseAvatar pickAvatar(Activity activity, int mediaType, final PicCallBackListener listener) {
        // Sets mediaType, requests media permission, then attaches the listener; the returned
        // helper is the caller's handle as a BaseAvatar.
        AvatarUtil avatarUtil = new AvatarUtil(activity);
        avatarUtil.mediaType = mediaType;
        avatarUtil.requestMediaPermission();
        avatarUtil.setListener(listener);
        return avatarUtil;
    }

    @Override
    public void loadOrders(LoadDataCallback callback) {
        PhoneLoginHelper loginHelper = new PhoneLoginHelper();
        // Starts a phone login flow on a new PhoneLoginHelper, passing the callback on.
        loginHelper.startPhoneLogin(callback);
    }

    @Override
    public void refreshUserInfo(LoadDataCallback callback) {
        Task task = new Task();
        task.setLoadingType(IConst.NET_TYPE.SECOND_AUTH_RESULT);
        new LoginRemoteDataSource().beginTask(task, callback);
    }

    @Override
    public boolean hasPermission(int permission) {
        return AccountTextUtils.hasPermission(permission);
    }

    @Override
    public void openSettings() {
        Task task = new Task();
        task.setLoadingType(IConst.NET_TYPE.ADD_AUTH_ACTIVATION);
        new LoginRemoteDataSource().beginTask(task, new LoadDataCallback() {
            @Override
            public void onLoadingSuccess(Object data) {

                StatisticsLogger.logView("auth", "activation", null, "0", null);
            }

            @Override
            public void onLoadingFailed(String msg) {

                StatisticsLogger.logView("auth", "activation", null, "-1", null);
            }
        });

        // Logs the attempt with a null status right after starting the task; the callbacks log "0"
        // on success and "-1" on failure.
        StatisticsLogger.logView("auth", "activation", null, null, null);
    }

    @Override
    public void openAccountCenter() {
        // Same request as setPrivacyAccepted(true), including its statistics entries.
        setPrivacyAccepted(true);
    }

    @Override
    public void setPrivacyAccepted(final boolean accept) {
        Task task = new Task();
        task.setLoadingType(IConst.NET_TYPE.ADD_AUTH_LIVELY);
        // The task runs whatever accept is; accept only gates the "lively" log entries, which
        // follow openSettings' pattern of null, "0" and "-1".
        new LoginRemoteDataSource().beginTask(task, new LoadDataCallback() {
            @Override
            public void onLoadingSuccess(Object data) {
                if (accept) {
                    StatisticsLogger.logView("auth", "lively", null, "0", null);
                }
            }

            @Override
            public void onLoadingFailed(String msg) {
                if (accept) {
                    StatisticsLogger.logView("auth", "lively", null, "-1", null);
                }
            }
        });

        if (accept) {
            StatisticsLogger.logView("auth", "lively", null, null, null);
        }
    }

    @Override
    public String getWechatId() {
        // Returns AccountManager's union id.
        return AccountManager.getInstance().getUnionId();
    }

    @Override
    public boolean isBindPhone() {
        return AccountManager.getInstance().isPhoneBound();
    }

    @Override
    public boolean needAuth() {
        // True only when AccountManager holds a non-empty second-auth URL.
        return !TextUtils.isEmpty(getAuthUrl());
    }

    @Override
    public String getAuthUrl() {
        return AccountManager.getInstance().getSecondAuthUrl();
    }
}
