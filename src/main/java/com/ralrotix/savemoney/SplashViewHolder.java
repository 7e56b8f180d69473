/*
 * Holds the splash screen's three LiveData results and fills them by sending typed Task requests
 * through the repository inherited from BaseViewModel. Each loader builds a Task with its loading
 * type, calls repository.loadingData with a mode number and posts the outcome. Callers observe the
 * LiveData that is returned or fetched with the getter. The config loader saves the config before
 * posting it.
 */
package com.ralrotix.savemoney;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.ralrotix.base.base.BaseViewModel;
import com.ralrotix.base.bean.AppConfigInfo;
import com.ralrotix.base.bean.ConfigBean;
import com.ralrotix.base.data.LoadDataCallback;
import com.ralrotix.base.data.Task;
import com.ralrotix.base.data.TasksRepository;
import com.ralrotix.savemoney.main.bean.AdScreenBean;

public class SplashViewHolder extends BaseViewModel {


    // 配置最新的
    private MutableLiveData<ConfigBean> configLiveData;

    private MutableLiveData<AdScreenBean> adLiveData;

    private MutableLiveData<Boolean> tabLiveData;

    public SplashViewHolder(@NonNull Application application, TasksRepository repository) {
        super(application, repository);
    }

    /**
     * This must be called before loadStartAdvertise's callback fires, because that callback posts
     * to adLiveData without creating it. SplashActivity calls it in observeLiveData first.
     */
    public MutableLiveData<AdScreenBean> getAdLiveData() {
        if (adLiveData == null) {
            adLiveData = new MutableLiveData();
        }
        return adLiveData;
    }

    /**
     * Each call starts a new request but returns the same LiveData. True is posted on both success
     * and failure, so an observer learns only that loading ended.
     */
    public MutableLiveData<Boolean> loadTabIcon() {
        if (tabLiveData == null) {
            tabLiveData = new MutableLiveData();
        }
        Task task = new Task();
        task.setLoadingType("main_activity_get_tab_icon");
        repository.loadingData(task, new LoadDataCallback() {
            @Override
            public void onLoadingSuccess(Object data) {
                tabLiveData.postValue(true);
            }

            @Override
            public void onLoadingFailed(String msg) {
                tabLiveData.postValue(true);
            }
        }, 4);

        return tabLiveData;
    }

    public void loadStartAdvertise(boolean isCache) {
        Task task = new Task();
        task.setLoadingType("main_activity_get_start_adver");
        task.setUsername("1005");
        repository.loadingData(task, new LoadDataCallback() {
            @Override
            public void onLoadingSuccess(@NonNull Object data) {
                try {
                    AdScreenBean adScreenBean = (AdScreenBean) data;
                    // A null is posted when the load fails or the data is not an AdScreenBean, and
                    // SplashActivity treats null as no ad.
                    adLiveData.postValue(adScreenBean);

                } catch (Exception e) {
                    e.printStackTrace();
                    adLiveData.postValue(null);
                }
            }

            @Override
            public void onLoadingFailed(String msg) {
                adLiveData.postValue(null);
            }
        }, isCache ? 0 : 4);
    }

    public MutableLiveData<ConfigBean> loadAppConfig() {
        if (configLiveData == null) {
            configLiveData = new MutableLiveData();
        }
        Task task = new Task();
        task.setLoadingType("main_activity_get_app_config");
        repository.loadingData(task, new LoadDataCallback() {
            @Override
            public void onLoadingSuccess(@NonNull Object data) {
                try {
                    ConfigBean configBean = (ConfigBean) data;
                    // 保存配置
                    saveConfig(configBean);

                    // postValue may be called from any thread and delivers on the main thread. If
                    // two posts land before delivery, only the last one is seen.
                    configLiveData.postValue(configBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    configLiveData.postValue(null);
                }
            }

            @Override
            public void onLoadingFailed(String msg) {
                configLiveData.postValue(null);
            }
        }, TasksRepository.MODE_REMOTE);
        return configLiveData;
    }

    /**
     * 保存最新配置
     */
    private void saveConfig(ConfigBean configBean) {
        AppConfigInfo.getIntance().saveConfigSync(configBean);
    }
}
