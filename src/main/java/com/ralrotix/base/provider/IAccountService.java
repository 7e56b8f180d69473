package com.ralrotix.base.provider;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.ralrotix.base.bean.ChangeUserInfo;
import com.ralrotix.base.bean.TaobaoUser;
import com.ralrotix.base.bean.UserInfo;
import com.ralrotix.base.callback.BaseAvatar;
import com.ralrotix.base.callback.MallCallback;
import com.ralrotix.base.callback.PicCallBackListener;
import com.ralrotix.base.data.LoadDataCallback;
import com.ralrotix.base.utils.ToastUtils;

/**
 * 用户账户Service接口
 */
public interface IAccountService extends IProvider {

    // ========== 基础账户管理 ==========

    /**
     * 保存token
     *
     * @param token token
     */
    void saveToken(String token);

    /**
     * 登录成功，保存登录信息
     *
     * @param userName    登录用户名
     * @param password    密码
     * @param userInfo    后台信息
     * @param fromNetwork 是否来自网络
     */
    void login(String userName, String password, UserInfo userInfo, boolean fromNetwork);

    /**
     * 保存用户信息
     *
     * @param userInfo 后台返回的用户信息
     */
    void saveUserInfo(UserInfo userInfo);

    /**
     * 修改本地存储的手机号
     *
     * @param mobile  手机号
     * @param refresh 是否要刷新本地数据
     */
    void updatePhone(String mobile, boolean refresh);

    /**
     * 是否同意了隐私条款
     *
     * @param isAgree 是否同意
     */
    void setPrivacyAccepted(boolean isAgree);

    /**
     * 动态更新用户信息
     *
     * @param param    修改用户属性参数
     * @param callback 结果回调
     */
    void changeUserInfo(ChangeUserInfo param, MallCallback callback);

    /**
     * 清理用户缓存
     */
    void clearCache();

    /**
     * 注销
     */
    void logout();

    // ========== 查询方法 ==========

    /**
     * 是否登录
     *
     * @return 是否登录
     */
    boolean isLoggedIn();

    /**
     * 是否已授权
     *
     * @return 是否已授权
     */
    boolean isAuthorized();

    /**
     * 是否是会员
     *
     * @return 是否会员
     */
    boolean isMember();

    /**
     * 是否是vip
     *
     * @return 是否vip
     */
    boolean isVip();

    /**
     * 是否绑定淘宝
     *
     * @return 是否绑定淘宝
     */
    boolean isBindTaobao();

    /**
     * 是否是新用户
     *
     * @return 是否新用户
     */
    boolean isNewUser();

    /**
     * 是否绑定了淘宝会员（请求头的 isMember）
     *
     * @return 是否绑定
     */
    boolean isTaobaoBound();

    /**
     * 根据类型判断用户权限
     *
     * @param vipType vip类型
     * @return 是否有权限
     */
    boolean hasPermission(int vipType);

    // ========== 数据获取 ==========

    /**
     * 获取用户ID
     *
     * @return 用户ID
     */
    String getUserId();

    /**
     * 获取云账号token
     *
     * @return 云账号token
     */
    String getToken();

    /**
     * 获取手机号
     *
     * @return 手机号
     */
    String getPhone();

    /**
     * 获取用户信息
     *
     * @return 用户信息
     */
    UserInfo getUserInfo();

    // ========== 网络相关方法 ==========

    /**
     * 刷新用户信息
     *
     * @param callback 结果回调
     */
    void refreshUserInfo(LoadDataCallback callback);

    /**
     * 获取余额
     *
     * @param callback 结果回调
     */
    void loadBalance(LoadDataCallback callback);

    /**
     * 获取订单信息
     *
     * @param callback 结果回调
     */
    void loadOrders(LoadDataCallback callback);

    /**
     * 加载用户数据
     *
     * @param callback 结果回调
     */
    void loadUserInfo(LoadDataCallback callback);

    // ========== 淘宝相关方法 ==========

    /**
     * 绑定淘宝
     *
     * @param bean     淘宝用户信息
     * @param mallType 商城类型
     * @param callback 绑定结果回调
     */
    void bindTaobaoUser(TaobaoUser bean, int mallType, LoadDataCallback callback);

    /**
     * 根据taobaoUser查询淘宝订单
     *
     * @param taobaoUser 淘宝用户信息
     * @param callback   查询结果回调
     */
    void fetchTaobaoOrders(TaobaoUser taobaoUser, MallCallback callback);

    /**
     * 按类型请求数据
     *
     * @param type     类型
     * @param callback 结果回调
     */
    void requestMallByType(int type, MallCallback callback);


    // ========== 相册选择 ==========

    /**
     * 跳转到系统相册
     *
     * @param activity            Activity
     * @param resultCode          结果码
     * @param picCallBackListener 结果回调
     * @return BaseAvatar instance
     */
    BaseAvatar pickAvatar(Activity activity, int resultCode, PicCallBackListener picCallBackListener);

    // ========== 界面跳转 ==========

    /**
     * 打开设置页面
     */
    void openSettings();

    /**
     * 跳转到用户中心
     */
    void openAccountCenter();

    /**
     * 账户更新
     */
    void notifyAccountChanged();
    // ========== 调用方使用的其他名称与方法 ==========

    default boolean isLogin() {
        return isLoggedIn();
    }

    default void saveLoginInfo(String token, String secondAuthUrl, UserInfo userInfo, boolean refresh) {
        login(token, secondAuthUrl, userInfo, refresh);
    }

    /** The WeChat id saved by WeChat sign-in; "" when not signed in with WeChat. */
    String getWechatId();

    boolean isBindPhone();

    /** Whether the user must still authorise (second auth) before buying. */
    boolean needAuth();

    /** The second-auth page of the logged-in user. */
    String getAuthUrl();

    /** True (after telling the user) when the account is banned (logged_out 1). */
    default boolean checkLoggedOut(int loggedOut) {
        if (loggedOut != 1) {
            return false;
        }
        ToastUtils.showSysToast("该账号已被封禁");
        return true;
    }
}
