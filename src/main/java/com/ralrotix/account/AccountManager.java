/*
 * Keeps the current account in the account-private preferences and sends account requests to the
 * server through LoginRemoteDataSource: logout, login or linking through bindTaobaoUser, and
 * profile edits. Every getter reads the preferences again on each call, so there is no in-memory
 * copy to fall out of date. Every setter writes through put. Server answers arrive on
 * LoadDataCallback. Successful login and profile-change answers are written back through the
 * setters. Logout, profile change and member refresh are announced on EventBus2 channels.
 */
package com.ralrotix.account;

import android.content.Context;
import android.text.TextUtils;

import com.ralrotix.account.data.LoginRemoteDataSource;
import com.ralrotix.base.bean.ChangeUserInfo;
import com.ralrotix.base.bean.LoginResult;
import com.ralrotix.base.bean.TaobaoUser;
import com.ralrotix.base.bean.UserInfo;
import com.ralrotix.base.bus.EventBus2;
import com.ralrotix.base.callback.MallCallback;
import com.ralrotix.base.data.LoadDataCallback;
import com.ralrotix.base.data.Task;
import com.ralrotix.base.utils.ContextUtil;
import com.ralrotix.base.utils.GsonUtil;
import com.ralrotix.base.utils.PreferencesManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The logged-in account: its token and user info, kept in the account-private preferences. */
public class AccountManager {
    /**
     * Preference keys. Logout resets only user_info, access_token and second_auth_url, so union_id
     * and auto_url survive it.
     */
    private static final String KEY_TOKEN = "access_token";
    private static final String KEY_USER = "user_info";
    private static final String KEY_SECOND_AUTH_URL = "second_auth_url";
    private static final String KEY_AUTO_URL = "auto_url";
    private static final String KEY_UNION_ID = "union_id";
    private static final String KEY_GENDER = "gender_system";

    /**
     * Eager single instance. The class holds no fields, so all state lives in the preferences.
     */
    private static final AccountManager INSTANCE = new AccountManager();

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    /**
     * The context and preferences are looked up again on each call.
     */
    private PreferencesManager prefs() {
        Context context = ContextUtil.get().getContext();
        return PreferencesManager.getAccountPrivatePreference(context);
    }

    /**
     * Each value is committed on its own, so the next read sees it at once.
     */
    private void put(String key, String value) {
        PreferencesManager prefs = prefs();
        prefs.putString(key, value);
        prefs.commitImmediate();
    }

    /**
     * An empty string is what setUserInfo(null) writes, so it reads back as null. Edits to the
     * returned object are not saved until it is passed to setUserInfo again.
     */
    public UserInfo getUserInfo() {
        String json = prefs().getString(KEY_USER, "");
        return TextUtils.isEmpty(json) ? null : GsonUtil.fromJson(json, UserInfo.class);
    }

    public void setUserInfo(UserInfo info) {
        put(KEY_USER, info == null ? "" : GsonUtil.toJson(info));
    }

    public void setToken(String token) {
        put(KEY_TOKEN, token);
    }

    public String getToken() {
        return prefs().getString(KEY_TOKEN, "");
    }

    public void setSecondAuthUrl(String url) {
        put(KEY_SECOND_AUTH_URL, url);
    }

    public void setAutoUrl(String url) {
        put(KEY_AUTO_URL, url);
    }

    public void saveUnionId(String unionId) {
        put(KEY_UNION_ID, unionId);
    }

    public String getUnionId() {
        return prefs().getString(KEY_UNION_ID, "");
    }

    public String getSecondAuthUrl() {
        return prefs().getString(KEY_SECOND_AUTH_URL, "");
    }

    public String getUserId() {
        UserInfo info = getUserInfo();
        return info == null ? "" : info.getUser_id();
    }

    public String getPhone() {
        UserInfo info = getUserInfo();
        return info == null ? "" : info.getPhone_number();
    }

    /**
     * Returns -1 when no gender is stored.
     */
    public int getGender() {
        return prefs().getInt(KEY_GENDER, -1);
    }

    /**
     * Both parts are needed: user info without a token, as right after setToken(""), counts as
     * logged out.
     */
    public boolean isLoggedIn() {
        return getUserInfo() != null && !TextUtils.isEmpty(getToken());
    }

    public boolean isPhoneBound() {
        UserInfo info = getUserInfo();
        return info != null && !TextUtils.isEmpty(info.getPhone_number());
    }

    public boolean isBindTaobao() {
        UserInfo info = getUserInfo();
        return info != null && !TextUtils.isEmpty(info.getTaobao_relation_id());
    }

    /**
     * With is_member 0 the account is neither member nor vip, with 1 it is a member only, and with
     * 2 or more it is both.
     */
    public boolean isMember() {
        UserInfo info = getUserInfo();
        return info != null && info.getIs_member() > 0;
    }

    public boolean isVip() {
        UserInfo info = getUserInfo();
        return info != null && info.getIs_member() >= 2;
    }

    /**
     * True when there is no user. Otherwise today's date, formatted yyyy-MM-dd from the device
     * clock and zone, must equal register_date exactly, so a value with a time part never matches.
     */
    public boolean isNewUser() {
        UserInfo info = getUserInfo();
        return info == null || new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()).equals(info.getRegister_date());
    }

    /** Ends the token on the server, then forgets the account here. */
    public void logout() {
        // The server's answer is ignored: clear runs on success and on failure alike, so the local
        // logout always happens.
        Task task = new Task();
        task.setLoadingType(IConst.NET_TYPE.GOTO_LOGOUT);
        new LoginRemoteDataSource().beginTask(task, new LoadDataCallback() {
            @Override
            public void onLoadingSuccess(Object data) {
                clear();
            }

            @Override
            public void onLoadingFailed(String msg) {
                clear();
            }
        });
    }

    /**
     * The event is posted last, so observers already read the logged-out state.
     */
    private void clear() {
        setUserInfo(null);
        setToken("");
        setSecondAuthUrl("");
        EventBus2.getInstance().with("logout_success").postValue(null);
    }

    /** Logs in with the Taobao account and keeps the result; the callback hears when that is done. */
    public void fetchTaobaoOrders(TaobaoUser user, final MallCallback callback) {
        bindTaobaoUser(user, 0, new LoadDataCallback() {
            @Override
            public void onLoadingSuccess(Object data) {
                // The cast holds because bindTaobaoUser only sends TAOBAO_LOGIN or
                // ASSOCIATE_TAOBAO, and the data source parses both into LoginResult.
                LoginResult result = (LoginResult) data;
                // The token is copied into the user info so the stored user JSON carries it too.
                if (result.getUser_info() != null) {
                    result.getUser_info().setAccess_token(result.getAccess_token());
                }
                setToken(result.getAccess_token());
                setSecondAuthUrl(result.getSecond_auth_url());
                setUserInfo(result.getUser_info());
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onLoadingFailed(String msg) {
                if (callback != null) {
                    // The code is always -1. msg is the server's errMsg, an exception message or
                    // the network message.
                    callback.onFailure(-1, msg);
                }
            }
        });
    }

    public void bindTaobaoUser(TaobaoUser user, int tabId, LoadDataCallback callback) {
        Task task = new Task();
        // A logged-in account is linked (ASSOCIATE_TAOBAO). Otherwise the same user is sent as a
        // fresh login (TAOBAO_LOGIN).
        task.setLoadingType(isLoggedIn() ? IConst.NET_TYPE.ASSOCIATE_TAOBAO : IConst.NET_TYPE.TAOBAO_LOGIN);
        task.setObject(user);
        new LoginRemoteDataSource().beginTask(task, callback);
    }

    /** Keeps a user the server answered for the logged-in account, with the stored token, and tells 我的. */
    public void setChangedUserInfo(UserInfo changed) {
        // changed must be non-null. Any token it holds is replaced by the stored one before
        // saving.
        changed.setAccess_token(getToken());
        setUserInfo(changed);
        EventBus2.getInstance().with("user_change_success").postValue(null);
    }

    public void changeUserInfo(ChangeUserInfo info, final MallCallback callback) {
        Task task = new Task();
        task.setLoadingType(IConst.NET_TYPE.CHANGE_USER_INFO);
        task.setObject(info);
        new LoginRemoteDataSource().beginTask(task, new LoadDataCallback() {
            @Override
            public void onLoadingSuccess(Object data) {
                // Answers of any other type are not stored, but the callback still hears success.
                if (data instanceof UserInfo) {
                    setChangedUserInfo((UserInfo) data);
                }
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onLoadingFailed(String msg) {
                if (callback != null) {
                    callback.onFailure(-1, msg);
                }
            }
        });
    }

    /**
     * Only posts the event; nothing is stored.
     */
    public void notifyAccountChanged() {
        EventBus2.getInstance().with("freshMember").postValue(null);
    }
}
