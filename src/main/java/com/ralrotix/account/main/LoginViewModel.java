/*
 * Runs account tasks through the shared TasksRepository in remote mode and reports outcomes to the
 * UI through three lazily created LiveData holders, one each for login, account binding and
 * verification-code results. Callers either call loginWithTaobao directly or hand a Task to
 * dispatchTask, which routes it by loading type to the matching handler. Success handlers store
 * the token, second-auth URL and user info in AccountManager or through the account service. A
 * result is dropped while its holder is null, so each getter must be called before the result
 * arrives, and clear() makes later results be ignored.
 */
package com.ralrotix.account.main;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.android.arouter.launcher.ARouter;
import com.socks.a.a_2;
import com.ralrotix.account.AccountManager;
import com.ralrotix.account.utils.AccountTextUtils;
import com.ralrotix.base.base.BaseViewModel;
import com.ralrotix.base.bean.LoginResult;
import com.ralrotix.base.bean.TaobaoUser;
import com.ralrotix.base.bean.UserInfo;
import com.ralrotix.base.bean.YzLoginBean;
import com.ralrotix.base.bus.EventBus2;
import com.ralrotix.base.data.LoadDataCallback;
import com.ralrotix.base.data.Task;
import com.ralrotix.base.data.TasksRepository;
import com.ralrotix.base.provider.IWebService;
import com.ralrotix.base.utils.ARouterUtils;
import com.ralrotix.base.utils.ContextUtil;
import com.ralrotix.base.utils.ThreadUtils;
import com.ralrotix.base.utils.ToastUtils;

import org.json.JSONObject;

public class LoginViewModel extends BaseViewModel {
    private MutableLiveData<LoginResult> loginLiveData;
    private MutableLiveData<String> bindLiveData;
    private MutableLiveData<String> verifyCodeLiveData;
    /**
     * Written only by bindAccount's failure handler, on the UI thread, with the message of the
     * latest failed bind.
     */
    public String errorMsg;

    public LoginViewModel(@NonNull Application application, TasksRepository repository) {
        super(application, repository);
    }

    /**
     * Creates the holder on first call; until then, and after clear(), login results are discarded
     * instead of queued.
     */
    public MutableLiveData<LoginResult> getLoginLiveData() {
        if (loginLiveData == null) {
            loginLiveData = new MutableLiveData<>();
        }
        return loginLiveData;
    }

    public MutableLiveData<String> getBindLiveData() {
        if (bindLiveData == null) {
            bindLiveData = new MutableLiveData<>();
        }
        return bindLiveData;
    }

    public MutableLiveData<String> getVerifyCodeLiveData() {
        if (verifyCodeLiveData == null) {
            verifyCodeLiveData = new MutableLiveData<>();
        }
        return verifyCodeLiveData;
    }

    /**
     * Sends the TaobaoUser as a "taobao_login" task; on success the access token is copied into
     * the user info before saving, so the stored UserInfo carries its own token as well as
     * AccountManager.
     */
    public void loginWithTaobao(TaobaoUser taobaoUser) {
        Task task = new Task();
        task.setLoadingType("taobao_login");
        task.setObject(taobaoUser);
        repository.loadingData(task, new LoadDataCallback<Object>() {
            @Override
            public void onLoadingSuccess(Object result) {
                LoginResult loginResult = (LoginResult) result;
                // A null result or one without user info ends silently, so observers receive
                // neither a success nor a failure value.
                if (loginResult == null) {
                    return;
                }
                if (loginResult.getUser_info() == null) {
                    return;
                }
                loginResult.getUser_info().setAccess_token(loginResult.getAccess_token());
                AccountManager.getInstance().setToken(loginResult.getAccess_token());
                AccountManager.getInstance().setSecondAuthUrl(loginResult.getSecond_auth_url());
                saveUserInfo(loginResult.getUser_info());
                // LiveData.setValue must run on the main thread, so the update goes through
                // ThreadUtils.runInUIThread.
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (loginLiveData != null) {
                            loginLiveData.setValue(loginResult);
                        }
                    }
                });
            }

            @Override
            public void onLoadingFailed(String message) {
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (loginLiveData != null) {
                            // Failure is signalled by a null value, not by a LoginResult.
                            loginLiveData.setValue(null);
                        }
                    }
                });
            }
        }, TasksRepository.MODE_REMOTE);
    }

    /**
     * "associate_taobao" and "associate_phone" share bindAccount; any other type, such as
     * "youzan_login", is ignored, and a null loading type makes the string switch throw
     * NullPointerException.
     */
    public void dispatchTask(Task task) {
        switch (task.getLoadingType()) {
            case "taobao_login":
                // This path uses the callback carried by the task, not loginWithTaobao's handler,
                // so nothing is saved or posted here.
                loadWithTaskCallback(task);
                break;
            case "phone_number_login":
                phoneNumberLogin(task);
                break;
            case "get_verify":
                getVerifyCode(task);
                break;
            case "goto_logout":
                gotoLogout(task);
                break;
            case "associate_taobao":
            case "associate_phone":
                bindAccount(task);
                break;
        }
    }

    /**
     * A bind counts as successful only with status 1 and non-null user info; it then saves user
     * info and the second-auth URL but, unlike loginWithTaobao, does not set the AccountManager
     * token.
     */
    public void bindAccount(Task task) {
        repository.loadingData(task, new LoadDataCallback<Object>() {
            @Override
            public void onLoadingSuccess(Object result) {
                a_2.c("账号关联成功");
                LoginResult loginResult = (LoginResult) result;
                if (loginResult != null && loginResult.getStatus() == 1 && loginResult.getUser_info() != null) {
                    loginResult.getUser_info().setAccess_token(loginResult.getAccess_token());
                    AccountManager.getInstance().setSecondAuthUrl(loginResult.getSecond_auth_url());
                    saveUserInfo(loginResult.getUser_info());
                    ThreadUtils.runInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            if (bindLiveData != null) {
                                bindLiveData.setValue("账号关联成功");
                            }
                        }
                    });
                } else {
                    // Any other result goes through onLoadingFailed with a fixed message, so it
                    // gets the same null value, errorMsg and toast as a repository failure.
                    onLoadingFailed("账号关联失败");
                }
            }

            @Override
            public void onLoadingFailed(final String message) {
                a_2.c("账号关联失败");
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (bindLiveData != null) {
                            bindLiveData.setValue(null);
                        }
                        errorMsg = message;
                        ToastUtils.showSingleToast(ContextUtil.get().getContext(), message);
                    }
                });
            }
        }, TasksRepository.MODE_REMOTE);
    }

    private void loadWithTaskCallback(Task task) {
        LoadDataCallback callback = task.getCallback();
        repository.loadingData(task, callback, TasksRepository.MODE_REMOTE);
    }

    /**
     * A successful login is posted, saved through the account service, then chained to a
     * "youzan_login" task whose outcome goes to the "youzan_login_success" bus key rather than to
     * loginLiveData.
     */
    private void phoneNumberLogin(Task task) {
        repository.loadingData(task, new LoadDataCallback<Object>() {
            @Override
            public void onLoadingSuccess(Object result) {
                LoginResult loginResult = (LoginResult) result;
                // When AccountTextUtils.checkLoggedOut accepts the result's logged_out value,
                // handling stops: nothing is posted, saved or chained.
                if (AccountTextUtils.checkLoggedOut(loginResult.getLogged_out())) {
                    return;
                }
                if (loginLiveData != null) {
                    // postValue may be called from any thread and delivers on the main thread, so
                    // no runInUIThread wrapper is needed here.
                    loginLiveData.postValue((LoginResult) result);
                }
                ARouterUtils.newAccountService().saveLoginInfo(loginResult.getAccess_token(), loginResult.getSecond_auth_url(), loginResult.getUser_info(), true);
                //有赞登录
                Task task = new Task();
                task.setLoadingType("youzan_login");
                repository.loadingData(task, new LoadDataCallback() {
                    @Override
                    public void onLoadingSuccess(Object result) {
                        if (result != null) {
                            // Only a YzLoginBean result is synced into the web service; any other
                            // result, null included, is still broadcast unchanged.
                            if (result instanceof YzLoginBean) {
                                YzLoginBean data = (YzLoginBean) result;
                                IWebService webService = (IWebService) ARouter.getInstance().build("/web/provider/WebService").navigation();
                                webService.syncYouzanLogin(data);
                            }
                        }
                        EventBus2.getInstance().with("youzan_login_success").postValue(result);
                    }

                    @Override
                    public void onLoadingFailed(String message) {
                        EventBus2.getInstance().with("youzan_login_success").postValue(null);
                    }
                }, TasksRepository.MODE_REMOTE);

            }

            @Override
            public void onLoadingFailed(String message) {
                // Failure becomes a synthetic LoginResult with status -3 and the repository
                // message, so observers tell it apart by status rather than by null.
                LoginResult loginResult = new LoginResult();
                loginResult.setStatus(-3);
                loginResult.setMsg(message);
                if (loginLiveData != null) {
                    loginLiveData.postValue(loginResult);
                }
            }
        }, TasksRepository.MODE_REMOTE);
    }

    /**
     * Expects a JSON string with success, errMsg and an optional data.logged_out;
     * verifyCodeLiveData gets "yzmSuccess" on success, "yzmClose" when logged_out is 1, and
     * otherwise an error message.
     */
    private void getVerifyCode(Task task) {
        repository.loadingData(task, new LoadDataCallback<Object>() {
            @Override
            public void onLoadingSuccess(Object result) {
                // A missing or non-string result is a failure with an empty message, which
                // onLoadingFailed replaces with its default text.
                if (result == null || !(result instanceof String)) {
                    onLoadingFailed("");
                    return;
                }
                try {
                    JSONObject dataObject = new JSONObject((String) result);
                    boolean success = dataObject.optBoolean("success");
                    String errMsg = dataObject.optString("errMsg");
                    if (!success) {
                        // Example: {"success":false,"errMsg":""} has no "data", so
                        // onLoadingFailed("") runs and observers get the default failure text.
                        if (dataObject.has("data")) {
                            // If "data" is present but not an object, optJSONObject returns null,
                            // the next call throws, and the catch reports the default failure.
                            JSONObject data = dataObject.optJSONObject("data");
                            int logged_out = data.optInt("logged_out");
                            if (logged_out == 1) {
                                // Called for its side effects; its boolean return value is not
                                // used here.
                                AccountTextUtils.checkLoggedOut(logged_out);
                                if (verifyCodeLiveData != null) {
                                    verifyCodeLiveData.postValue("yzmClose");
                                }
                            } else {
                                onLoadingFailed(errMsg);
                            }
                        } else {
                            onLoadingFailed(errMsg);
                        }
                        return;
                    }
                    a_2.c("获取验证码成功");
                    ThreadUtils.runInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            if (verifyCodeLiveData != null) {
                                verifyCodeLiveData.setValue("yzmSuccess");
                            }
                        }
                    });
                } catch (Exception e) {
                    onLoadingFailed("");
                }
            }

            @Override
            public void onLoadingFailed(final String message) {
                a_2.c("获取验证码失败");
                String msg = message;
                // TextUtils.isEmpty covers both null and "", so observers never receive an empty
                // failure message.
                if (TextUtils.isEmpty(msg)) {
                    msg = "获取验证码失败";
                }
                if (verifyCodeLiveData != null) {
                    verifyCodeLiveData.postValue(msg);
                }
            }
        }, TasksRepository.MODE_REMOTE);
    }

    /**
     * Only logs either outcome; no LiveData is updated and no local account state is cleared here.
     */
    private void gotoLogout(Task task) {
        repository.loadingData(task, new LoadDataCallback<Object>() {
            @Override
            public void onLoadingSuccess(Object result) {
                a_2.c("已退出登录");
            }

            @Override
            public void onLoadingFailed(String message) {
                a_2.c("退出登录失败");
            }
        }, TasksRepository.MODE_REMOTE);
    }

    /**
     * Single place where this class writes UserInfo into AccountManager.
     */
    private void saveUserInfo(UserInfo userInfo) {
        AccountManager.getInstance().setUserInfo(userInfo);
    }

    /**
     * Observers are not removed; in-flight callbacks find null holders and skip posting, and a
     * later getter call creates a fresh holder that never sees earlier results.
     */
    public void clear() {
        loginLiveData = null;
        bindLiveData = null;
        verifyCodeLiveData = null;
    }
}
