package com.ralrotix.base.provider;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.ralrotix.base.base.BaseDialog;
import com.ralrotix.base.base.BaseFeedAdLayout;
import com.ralrotix.base.data.LoadDataCallback;

/**
 * 广告业务Service接口
 */
public interface IAdverService extends IProvider {

    // ========== 广告加载相关方法 ==========

    /**
     * 加载广告位ID
     *
     * @param adScense 广告场景
     */
    void loadAdSlot(int adScense);

    /**
     * 加载广告位ID数据，设置缓存key
     *
     * @param adScense 广告场景
     * @param adCache  广告缓存key
     */
    void loadAdSlotWithKey(int adScense, String adCache);

    /**
     * 加载广告数据
     *
     * @param adScense 广告场景
     * @param adCache  广告缓存key
     * @param callback 请求结果回调
     */
    void loadAdData(int adScense, String adCache, LoadDataCallback callback);

    /**
     * 加载广告数据，设置key值和缓存读取标记
     *
     * @param adScense    广告场景
     * @param adCache     广告缓存key
     * @param callback    请求结果回调
     * @param ignoreCache 是否忽略缓存
     */
    void loadAdDataCached(int adScense, String adCache, LoadDataCallback callback, boolean ignoreCache);

    // ========== 广告展示相关方法 ==========

    /**
     * 弹出广告
     *
     * @param activity Activity
     * @param from     广告来源
     */
    void showSplashAd(Activity activity, String from);

    /**
     * 插屏广告
     *
     * @param activity  Activity
     * @param from      广告来源
     * @param extraTime 额外时间
     * @param callback  回调
     */
    void showInterstitialAd(Activity activity, String from, String extraTime, LoadDataCallback callback);

    /**
     * 关闭广告
     *
     * @param from 广告来源
     */
    void closeAd(String from);

    /**
     * 加载信息流广告
     *
     * @param activity Activity
     * @param from     广告来源
     * @return 信息流广告布局
     */
    BaseFeedAdLayout getFeedAdLayout(Activity activity, String from);

    /**
     * 加载模板类广告
     *
     * @param activity Activity
     * @return 模板类广告
     */
    BaseDialog getAdPage(Activity activity);

    // ========== 广告上报相关方法 ==========

    /**
     * 广告点击上报
     *
     * @param adSense 广告场景
     * @param from    广告来源
     */
    void reportAdClick(int adSense, String from);

    /**
     * 广告展示上报
     *
     * @param from 广告来源
     */
    void reportAdShow(String from);
    // ========== 调用方使用的其他名称与方法 ==========

    /** A dialog of the given kind is showing, so ad pop-ups wait. */
    void notifyDialogShow(int dialogType);

    /** Where the following ads are shown from (for reports). */
    void setAdSource(int source);

    /** How the app was entered (push, icon, ...), for reports. */
    void setEntranceType(int type);
}
