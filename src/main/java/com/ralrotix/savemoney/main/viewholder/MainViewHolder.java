/*
 * Loads the main screen's tab list through the TasksRepository and turns each tab's secondLaunch
 * path into a page fragment. The tab data and fragments are posted together on a LiveData for the
 * activity to observe. It also fetches a home ad guide for a given id and passes a home export
 * request straight to a caller's callback. The getters create their LiveData lazily, and the load
 * methods post to those same fields without creating them, so each getter must be called before
 * its load result arrives.
 */
package com.ralrotix.savemoney.main.viewholder;

import android.app.Application;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonObject;
import com.ralrotix.base.base.BaseViewModel;
import com.ralrotix.base.bean.AppConfigInfo;
import com.ralrotix.base.bean.ConfigBean;
import com.ralrotix.base.data.LoadDataCallback;
import com.ralrotix.base.data.Task;
import com.ralrotix.base.data.TasksRepository;
import com.ralrotix.base.utils.GsonUtil;
import com.ralrotix.base.utils.PreferencesManager;
import com.ralrotix.savemoney.home.SDHHomeFragment;
import com.ralrotix.savemoney.main.bean.AdvertiseGuideBean;
import com.ralrotix.savemoney.main.bean.MainTab;
import com.ralrotix.savemoney.main.bean.MainTabBeanList;
import com.ralrotix.savemoney.my.MyFragment;
import com.ralrotix.web.EmptyFragment;
import com.ralrotix.web.ThirdWebFragment;
import com.ralrotix.web.WebFragment;

import java.util.ArrayList;
import java.util.List;

public class MainViewHolder extends BaseViewModel {

    public final ObservableBoolean loadingVisible = new ObservableBoolean(false);
    public final ObservableBoolean tabsVisible = new ObservableBoolean(false);

    /**
     * Created only in getTabListLiveData; loadMainTabs posts to it and gets null when a result
     * arrives before the getter was called.
     */
    private MutableLiveData<MainTabBeanList> tabListLiveData;

    private MutableLiveData<Boolean> refreshLiveData;

    private MutableLiveData<AdvertiseGuideBean> guideLiveData;

    private PreferencesManager preferences;
    /**
     * Chooses the load mode in loadMainTabs: 4 when true, 0 when false.
     */
    public boolean slowLoad = false;


    public MainViewHolder(@NonNull Application application, TasksRepository repository) {
        super(application, repository);
        preferences = PreferencesManager.getDefaultSharedPreference(getApplication());
    }


    public MutableLiveData<MainTabBeanList> getTabListLiveData() {
        if (tabListLiveData == null) {
            tabListLiveData = new MutableLiveData<>();
        }
        return tabListLiveData;
    }

    public void loadMainTabs() {
        Task task = new Task();
        task.setLoadingType("main_activity_get_tab_icon");
        repository.loadingData(task, new LoadDataCallback<Object>() {
            @Override
            public void onLoadingSuccess(Object obj) {
                // The repository hands back an untyped object for this loading type; it is cast as
                // a list of MainTab, and a null or empty list skips the marking loop.
                ArrayList<MainTab> tabData = (ArrayList<MainTab>) obj;
                MainTabBeanList tabBeanList = new MainTabBeanList();

                if (tabData != null && tabData.size() > 0) {
                    for (int i = 0; i < tabData.size(); i++) {
                        MainTab mainTab = tabData.get(i);
                        MainTab.ActionBean actionBean = mainTab.getAction();
                        if (actionBean != null) {
                            // Tabs whose action launch is anything other than "launch_main_tab",
                            // such as a web launch, are flagged to skip; tabs with no action are
                            // left unflagged.
                            if (!"launch_main_tab".equals(actionBean.getLaunch())) {
                                mainTab.setSkip(true);
                            }
                        }
                    }
                }

                tabBeanList.setTabData(tabData);
                tabBeanList.setPageFragment(buildFragments(tabData));
                // postValue lets the callback run off the main thread; observers receive the list
                // on the main thread.
                tabListLiveData.postValue(tabBeanList);
            }

            @Override
            public void onLoadingFailed(String errorType) {
                // Observers get null on failure and must handle it as "no tabs".
                tabListLiveData.postValue(null);
            }

        }, slowLoad ? 4 : 0);
    }


    /**
     * Stops at the first tab without an action rather than skipping it, and adds nothing for a
     * path that matches no case. For paths "/tab/mainPage", "/other", "/tab/myPage" the result is
     * [home, my], two fragments for three tabs, so list positions match only up to the first
     * missing or unknown entry.
     */
    private ArrayList<Fragment> buildFragments(List<MainTab> tabData) {
        ArrayList<Fragment> pageFragment = new ArrayList<>();
        for (int i = 0; i < tabData.size(); i++) {

            if (tabData.get(i).getAction() == null) {
                break;
            }
            //secondLaunch decides the fragment
            MainTab.ActionBean actionBean = tabData.get(i).getAction();
            Uri uri = Uri.parse(actionBean.getSecondLaunch());
            String path = uri.getPath();
            if (i == 0) {
                // Only the first tab's launch params are marked to load, before they are
                // serialized for a web fragment below.
                actionBean.getLaunchParams().setNeedLoad(true);
            }

            // Null or empty paths still get a placeholder fragment, so they keep their position.
            if (TextUtils.isEmpty(path)) {
                pageFragment.add(new EmptyFragment());
            } else if (path.equals("/tab/webPage")) {
                pageFragment.add(WebFragment.newInstance(toJsonParams(actionBean.getLaunchParams())));
            } else if (path.equals("/web/thirdPartyMall")) {
                pageFragment.add(ThirdWebFragment.newInstance(toJsonParams(actionBean.getLaunchParams())));
            } else if (path.equals("/tab/mainPage")) {
                pageFragment.add(SDHHomeFragment.newInstance());
            } else if (path.equals("/tab/myPage")) {
                pageFragment.add(MyFragment.newInstance());
            }
        }
        return pageFragment;
    }

    /**
     * Serializes the launch params with Gson for the web fragments' newInstance; null params give
     * an empty string.
     */
    private String toJsonParams(MainTab.ActionBean.LaunchParamsBean launchParams) {
        if (launchParams == null) {
            return "";
        }

        String value = GsonUtil.toJson(launchParams);

        return value;
    }


    public MutableLiveData<Boolean> getRefreshLiveData() {
        if (refreshLiveData == null) {
            refreshLiveData = new MutableLiveData<>();
        }
        // Posts true on every call, so calling this getter also tells current observers to
        // refresh.
        refreshLiveData.postValue(true);
        return refreshLiveData;
    }

    private Integer convertFlag(boolean flag) {
        return flag ? 1 : 2;
    }


    private void saveAppConfig(ConfigBean configBean) {
        AppConfigInfo.getIntance().saveConfig(configBean);
    }


    /**
     * Returns the first position whose tab name equals tabName, or -1 for a null or empty list or
     * no match; for names ["home","my"], "my" gives 1.
     */
    public int indexOfTab(List<MainTab> tabDatas, String tabName) {
        if (tabDatas == null || tabDatas.size() == 0) {
            return -1;
        }
        for (int i = 0; i < tabDatas.size(); i++) {
            if (tabDatas.get(i).getName().equals(tabName)) {
                return i;
            }
        }
        return -1;
    }


    public MutableLiveData<AdvertiseGuideBean> getGuideLiveData() {
        if (guideLiveData == null) {
            guideLiveData = new MutableLiveData<>();
        }
        return guideLiveData;
    }


    /**
     * Sends from_id in the task body and loads from the remote source only.
     */
    public void loadHomeAdverGuide(final String fromId) {
        Task task = new Task();
        task.setLoadingType("main_activity_get_home_adver_guide");

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("from_id", fromId);
        task.setObject(jsonObject);
        repository.loadingData(task, new LoadDataCallback<Object>() {
            @Override
            public void onLoadingSuccess(Object obj) {
                AdvertiseGuideBean guideBean = (AdvertiseGuideBean) obj;
                // Stamps the requested id on the result so observers know which tab it was loaded
                // for.
                guideBean.setTabAdId(fromId);
                guideLiveData.postValue(guideBean);
            }

            @Override
            public void onLoadingFailed(String errorType) {
                // Null tells observers that no guide is available.
                guideLiveData.postValue(null);
            }
        }, TasksRepository.MODE_REMOTE);
    }

    /**
     * Sends task code "1006" from the remote source and passes the result to the caller's callback
     * without using a LiveData.
     */
    public void loadHomeExport(LoadDataCallback callback) {
        Task task = new Task();
        task.setLoadingType("main_activity_get_home_export");
        task.setCode("1006");
        repository.loadingData(task, callback, TasksRepository.MODE_REMOTE);
    }




}
