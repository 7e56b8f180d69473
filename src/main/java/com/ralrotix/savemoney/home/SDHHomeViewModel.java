/*
 * Loads the home screen's data through TasksRepository and exposes each piece as LiveData: a
 * theme, a second-floor list, floating tabs, a floating cart list, hot keywords, and the classify
 * list behind both the page fragments and a category grid. Every loader builds a Task with a
 * loading-type string and requests it in remote mode. On success it publishes the cast result, and
 * on failure it publishes null. The classify result is also kept in classifyBeans, so
 * indexOfClassify and buildClassifyItems only return useful answers after loadHomePage has
 * delivered data. Each LiveData is created lazily once and reused, so repeated loads push new
 * values to the same observers.
 */
package com.ralrotix.savemoney.home;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.ralrotix.base.base.BaseFragment;
import com.ralrotix.base.base.BaseViewModel;
import com.ralrotix.base.base.adapter.MultiTypeAsyncAdapter;
import com.ralrotix.base.bean.SdhBaseBean;
import com.ralrotix.base.data.LoadDataCallback;
import com.ralrotix.base.data.Task;
import com.ralrotix.base.data.TasksRepository;
import com.ralrotix.base.utils.PreferencesManager;
import com.ralrotix.base.utils.ThreadUtils;
import com.ralrotix.mall.bean.HotKeyWordBean;
import com.ralrotix.savemoney.classification.bean.CategoryGridItem;
import com.ralrotix.savemoney.home.bean.ClassifyBean;
import com.ralrotix.savemoney.home.bean.HomePageBean;
import com.ralrotix.savemoney.home.bean.HomeThemeBean;
import com.ralrotix.savemoney.home.classification.ClassifyFragment;
import com.ralrotix.savemoney.home.classification.SelectClassifyFragment;
import com.ralrotix.savemoney.home.listener.HomePageFragmentClickListener;
import com.ralrotix.savemoney.home.listener.OnItemClickListener;
import com.ralrotix.savemoney.main.bean.MainTab;

import java.util.ArrayList;
import java.util.List;

public class SDHHomeViewModel extends BaseViewModel {
    private MutableLiveData<HomeThemeBean> homeThemeLiveData;
    private MutableLiveData<HomePageBean> homePageLiveData;
    /**
     * Grid rows built from classifyBeans; refilled by loadClassifyItems, with at most one row
     * marked selected.
     */
    private MutableLiveData<List<MultiTypeAsyncAdapter.IItem>> classifyItemsLiveData;
    /**
     * Created only in getHotKeyWordsLiveData, while loadHotKeyWords posts straight to it, so the
     * getter has to run before the first load.
     */
    private MutableLiveData<List<HotKeyWordBean>> hotKeyWordsLiveData;
    private MutableLiveData<List<SdhBaseBean>> floatCartLiveData;

    private MutableLiveData<List<SdhBaseBean>> secondFloorLiveData;

    private MutableLiveData<List<MainTab>> mainTabsLiveData;
    /**
     * The last successful classify list from loadClassifyData; null until then, and shared by
     * indexOfClassify and buildClassifyItems.
     */
    private List<ClassifyBean> classifyBeans;
    /**
     * Copied into every CategoryGridItem by buildClassifyItems, so items built before
     * setItemClickListener keep the earlier listener.
     */
    private OnItemClickListener itemClickListener;
    public HomePageFragmentClickListener homePageClickListener;
    private PreferencesManager preferences;


    public OnItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    public SDHHomeViewModel(@NonNull Application application, TasksRepository repository) {
        super(application, repository);
        preferences = PreferencesManager.getDefaultSharedPreference(getApplication());
    }


    /**
     * Creates homePageLiveData before loadClassifyData runs, because that method's callbacks write
     * to the field directly without creating it; the returned LiveData later receives a
     * HomePageBean or null.
     */
    MutableLiveData<HomePageBean> loadHomePage() {
        if (homePageLiveData == null) {
            homePageLiveData = new MutableLiveData<>();
        }
        loadClassifyData();
        return homePageLiveData;
    }

    /**
     * 二楼
     */
    MutableLiveData<List<SdhBaseBean>> loadSecondFloor() {
        // Each call sends a fresh remote request but reuses one LiveData, so observers attached to
        // an earlier return value also get the new result.
        if (secondFloorLiveData == null) {
            secondFloorLiveData = new MutableLiveData<>();
        }
        Task task = new Task();
        task.setLoadingType("main_activity_SecondFloor");
        repository.loadingData(task, new LoadDataCallback<Object>() {
            @Override
            public void onLoadingSuccess(Object data) {
                // The repository hands back an untyped Object that is cast to this list type;
                // postValue may be called from any thread, so this works whichever thread the
                // repository calls back on.
                List<SdhBaseBean> secondFloorBeans = (List<SdhBaseBean>) data;
                secondFloorLiveData.postValue(secondFloorBeans);
            }

            @Override
            public void onLoadingFailed(String message) {
                // Failure is published as null, so observers must read null as "no data" rather
                // than expect an empty list.
                secondFloorLiveData.postValue(null);
            }
        }, TasksRepository.MODE_REMOTE);
        return secondFloorLiveData;
    }

    /**
     * 首页主题
     */
    MutableLiveData<HomeThemeBean> loadHomeTheme() {
        // Same lazy-create-then-request pattern: a success posts the cast HomeThemeBean, a failure
        // posts null.
        if (homeThemeLiveData == null) {
            homeThemeLiveData = new MutableLiveData<>();
        }
        Task task = new Task();
        task.setLoadingType("main_activity_homeTheme");
        repository.loadingData(task, new LoadDataCallback<Object>() {
            @Override
            public void onLoadingSuccess(Object data) {
                HomeThemeBean bean = (HomeThemeBean) data;
                homeThemeLiveData.postValue(bean);
            }

            @Override
            public void onLoadingFailed(String message) {
                homeThemeLiveData.postValue(null);
            }
        }, TasksRepository.MODE_REMOTE);
        return homeThemeLiveData;
    }

    /**
     * 获取主页悬浮Tab
     */
    MutableLiveData<List<MainTab>> loadMainTabs() {
        // Same pattern for the floating tabs: a List<MainTab> on success, null on failure.
        if (mainTabsLiveData == null) {
            mainTabsLiveData = new MutableLiveData<>();
        }
        Task task = new Task();
        task.setLoadingType("main_activity_get_home_float");
        repository.loadingData(task, new LoadDataCallback<Object>() {
            @Override
            public void onLoadingSuccess(Object data) {
                List<MainTab> mainTabList = (List<MainTab>) data;
                mainTabsLiveData.postValue(mainTabList);
            }

            @Override
            public void onLoadingFailed(String message) {
                mainTabsLiveData.postValue(null);
            }
        }, TasksRepository.MODE_REMOTE);
        return mainTabsLiveData;
    }


    /**
     * 购物车数据
     */
    MutableLiveData<List<SdhBaseBean>> loadFloatCart() {
        if (floatCartLiveData == null) {
            floatCartLiveData = new MutableLiveData<>();
        }
        Task task = new Task();
        task.setLoadingType("main_activity_get_home_float_cart");
        repository.loadingData(task, new LoadDataCallback<Object>() {
            @Override
            public void onLoadingSuccess(Object data) {
                // A null success payload is routed to onLoadingFailed, so observers see null for
                // both an empty response and an error.
                if (data != null) {
                    List<SdhBaseBean> floatCartList = (List<SdhBaseBean>) data;
                    if (floatCartLiveData != null) {
                        floatCartLiveData.postValue(floatCartList);
                    }
                } else {
                    onLoadingFailed("");
                }
            }

            @Override
            public void onLoadingFailed(String message) {
                if (floatCartLiveData != null) {
                    floatCartLiveData.postValue(null);
                }
            }
        }, TasksRepository.MODE_REMOTE);
        return floatCartLiveData;
    }

    /**
     * Requires homePageLiveData to exist, which loadHomePage ensures by creating it before calling
     * this.
     */
    void loadClassifyData() {
        Task task = new Task();
        task.setLoadingType("sdm_fragment_loading_data");
        repository.loadingData(task, new LoadDataCallback<Object>() {
            @Override
            public void onLoadingSuccess(Object data) {
                List<ClassifyBean> classifyBeanList = (List<ClassifyBean>) data;
                // classifyBeans is replaced before the UI post, so indexOfClassify and
                // buildClassifyItems see the new list even before the page observers are notified.
                List<BaseFragment> fragments = buildFragments(classifyBeanList);
                HomePageBean homePageBean = new HomePageBean();
                classifyBeans = classifyBeanList;
                homePageBean.setClassifyBeanList(classifyBeans);
                homePageBean.setFragments(fragments);
                // LiveData.setValue must run on the main thread, hence the hop through
                // ThreadUtils.runInUIThread here and in the failure path.
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty category list is published as null, the same as a failed load,
                        // so the page never receives a bean with zero fragments.
                        if (fragments.size() <= 0) {
                            homePageLiveData.setValue(null);
                            return;
                        }
                        homePageLiveData.setValue(homePageBean);
                    }
                });

            }

            @Override
            public void onLoadingFailed(String message) {
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        homePageLiveData.setValue(null);
                    }
                });
            }
        }, TasksRepository.MODE_REMOTE);
    }

    /**
     * Linear, case-sensitive search by name that returns the first match, so the earlier index
     * wins when names repeat. Example: names [A, B, C] with B gives 1, and D gives -1.
     * classifyBeans must already be filled by a successful loadClassifyData.
     */
    public Integer indexOfClassify(String name) {
        int i = 0;
        for (; i < classifyBeans.size(); i++) {
            if (classifyBeans.get(i).getName().equals(name)) {
                return i;
            }
        }
        return -1;
    }


    /**
     * Builds the grid and sets it on the main thread, then returns the shared LiveData at once, so
     * the value arrives through observers rather than the return.
     */
    public MutableLiveData<List<MultiTypeAsyncAdapter.IItem>> loadClassifyItems(final int position) {
        if (classifyItemsLiveData == null) {
            classifyItemsLiveData = new MutableLiveData<>();
        }
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                classifyItemsLiveData.setValue(buildClassifyItems(position));
            }
        });
        return classifyItemsLiveData;
    }

    /**
     * Produces one CategoryGridItem per classify entry in the same order, with the name as title
     * and the logo value as subtitle. Only the row whose index equals position is selected. With
     * four entries and position 2, only row 2 is selected; with -1 or an out-of-range position,
     * none is. Before classify data loads, the result is an empty list.
     */
    private List<MultiTypeAsyncAdapter.IItem> buildClassifyItems(int position) {
        List<MultiTypeAsyncAdapter.IItem> data = new ArrayList<>();
        if (classifyBeans == null) {
            return data;
        }
        for (int i = 0; i < classifyBeans.size(); i++) {
            ClassifyBean item = classifyBeans.get(i);
            CategoryGridItem gridItem = new CategoryGridItem();
            gridItem.setTitle(item.getName());
            gridItem.setSubtitle(item.getLogo());
            gridItem.setClickListener(itemClickListener);
            gridItem.setSelected(i == position);
            data.add(gridItem);
        }
        return data;
    }

    /**
     * Lets a view observe the grid before the first loadClassifyItems; both methods create the
     * same field on demand, so whichever runs first creates the single instance.
     */
    MutableLiveData<List<MultiTypeAsyncAdapter.IItem>> getClassifyItemsLiveData() {
        if (classifyItemsLiveData == null) {
            classifyItemsLiveData = new MutableLiveData<>();
        }
        return classifyItemsLiveData;
    }


    /**
     * Maps each classify entry to one fragment, so fragment i matches entry i. Entries with
     * category id 1000 get a SelectClassifyFragment built from the id and name. The rest get a
     * ClassifyFragment that also receives the index as a string and the children. Example: [id
     * 1000 X, id 7 Y] gives SelectClassifyFragment("1000", X), then ClassifyFragment("7", Y, "1",
     * Y's children).
     */
    private List<BaseFragment> buildFragments(List<ClassifyBean> classifyItems) {
        List<BaseFragment> fragments = new ArrayList<>();
        for (int i = 0; i < classifyItems.size(); i++) {
            ClassifyBean item = classifyItems.get(i);
            if (item.getCategory_id() == 1000) {
                fragments.add(SelectClassifyFragment.newInstance(String.valueOf(item.getCategory_id()), item.getName()));
            } else {
                fragments.add(ClassifyFragment.newInstance(String.valueOf(item.getCategory_id()), item.getName(), String.valueOf(i), item.getChildren()));
            }
        }
        return fragments;
    }


    /**
     * 获取精选热词
     */
    public MutableLiveData<List<HotKeyWordBean>> getHotKeyWordsLiveData() {
        // Creates the LiveData that loadHotKeyWords posts to, so it must be called before that
        // load.
        if (hotKeyWordsLiveData == null) {
            hotKeyWordsLiveData = new MutableLiveData<>();
        }
        return hotKeyWordsLiveData;
    }

    /**
     * Returns nothing; results arrive on the LiveData from getHotKeyWordsLiveData, with null on
     * failure.
     */
    public void loadHotKeyWords() {
        Task task = new Task();
        task.setLoadingType("main_activity_get_home_hotword");
        repository.loadingData(task, new LoadDataCallback<Object>() {
            @Override
            public void onLoadingSuccess(Object data) {
                // A payload that cannot be cast is logged and turned into null, the same outcome
                // as a failed request.
                try {
                    List<HotKeyWordBean> list = (List<HotKeyWordBean>) data;
                    hotKeyWordsLiveData.postValue(list);
                } catch (Exception e) {
                    e.printStackTrace();
                    hotKeyWordsLiveData.postValue(null);
                }
            }

            @Override
            public void onLoadingFailed(String message) {
                hotKeyWordsLiveData.postValue(null);
            }
        }, TasksRepository.MODE_REMOTE);
    }
}
