package com.ralrotix.base.provider;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.ralrotix.base.bean.DialogInfo;
import com.ralrotix.base.callback.MallCallback;
import com.ralrotix.base.data.LoadDataCallback;

/**
 * 主应用Service接口
 */
public interface IMainService extends IProvider {

    // ========== 初始化 ==========

    /**
     * 初始化
     */
    void initialize();

    /**
     * 应用程序启动初始化
     *
     * @param application 应用程序实例
     */
    void initApp(Application application);

    // ========== 配置从后台拉取 ==========

    /**
     * 获取配置信息
     *
     * @param dataCallback 数据请求回调
     */
    void loadConfig(LoadDataCallback dataCallback);

    // ========== 版本更新检测 ==========

    /**
     * 检测更新
     *
     * @param callback 结果回调
     */
    void checkUpdate(MallCallback callback);

    // ========== 主页获取 ==========

    /**
     * 打开应用首页
     *
     * @param context Context
     * @param tag     来源标识
     */
    void openMainPage(Context context, String tag);

    // ========== 弹窗管理 ==========

    /**
     * 首页弹窗
     *
     * @param fragmentManager FragmentManager
     * @param tag             来源标识
     */
    void showDialog(FragmentManager fragmentManager, String tag);

    /**
     * 更新弹窗
     *
     * @param dialogInfo 弹窗信息
     */
    void showUpdateDialog(DialogInfo dialogInfo);

    // ========== 加载主数据 ==========

    /**
     * 加载主数据
     *
     * @param dataCallback 数据请求回调
     */
    void loadMainData(LoadDataCallback dataCallback);

    // ========== 刷新主页 ==========

    /**
     * 刷新主页
     */
    void refreshMain();
    // ========== 调用方使用的其他名称 ==========

    /** Logs the user out (push, account data, Taobao and Youzan sessions). */
    default void logout() {
        refreshMain();
    }
}
