/*
 * Backs the "my" page by asking the shared repository for the app version, the user info, the
 * page's module list and a home export list, each through a Task keyed by a loading-type string.
 * Results reach the screen through lazily created LiveData holders. addModuleItems turns the
 * page's modules into a flat list of adapter items: it chooses an item kind from each module's
 * numeric type, parses that module's draw_data JSON and attaches the listeners held in this
 * object's fields. The listeners and displayGetuiConfig are read only when items or requests are
 * built, so they must be set before the load that uses them. The getter for each holder must run
 * before loadAppVersion, loadUserInfo or loadMyPage, because their callbacks use the holder field
 * with no null check.
 */
package com.ralrotix.savemoney.my;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonObject;
import com.ralrotix.account.AccountManager;
import com.ralrotix.base.base.BaseViewModel;
import com.ralrotix.base.base.adapter.MultiTypeAsyncAdapter;
import com.ralrotix.base.bean.ConfigBean;
import com.ralrotix.base.bean.SdhBaseBean;
import com.ralrotix.base.bean.SdhModulesBean;
import com.ralrotix.base.bean.UserInfoBean;
import com.ralrotix.base.data.LoadDataCallback;
import com.ralrotix.base.data.Task;
import com.ralrotix.base.data.TasksRepository;
import com.ralrotix.base.utils.GsonUtil;
import com.ralrotix.base.utils.ThreadUtils;
import com.ralrotix.bussiness.bean.ProductBean;
import com.ralrotix.savemoney.my.bean.BannerInnerItem;
import com.ralrotix.savemoney.my.bean.BannerItem;
import com.ralrotix.savemoney.my.bean.IconInnerItem;
import com.ralrotix.savemoney.my.bean.MineBuyInnerItem;
import com.ralrotix.savemoney.my.bean.MineBuyItem;
import com.ralrotix.savemoney.my.bean.MineIconItem;
import com.ralrotix.savemoney.my.bean.MineInnerItem;
import com.ralrotix.savemoney.my.bean.MineLifePowerInnerItem;
import com.ralrotix.savemoney.my.bean.MineLifePowerItem;
import com.ralrotix.savemoney.my.bean.MineListItem;
import com.ralrotix.savemoney.my.bean.MinePageBean;
import com.ralrotix.savemoney.my.bean.MineProductBean;
import com.ralrotix.savemoney.my.bean.MinePushItem;
import com.ralrotix.savemoney.my.bean.WalletItem;
import com.ralrotix.savemoney.my.listener.OnClickListener;
import com.ralrotix.savemoney.my.listener.OnItemClickListener;
import com.ralrotix.savemoney.my.listener.OnPowerClickListener;

import java.util.ArrayList;
import java.util.List;

public class MyViewModel extends BaseViewModel {

    /**
     * Handed to buy items, life-power items and their inner items while modules are converted.
     * Items built before a change keep the old listener.
     */
    public OnPowerClickListener powerClickListener;
    /**
     * Read only when loadMyPage builds its request, where it becomes the integer 1 or 0 of
     * display_getui_config.
     */
    public boolean displayGetuiConfig;//false 不显示，true 显示

    /**
     * Each holder stays null until its getter is first called, and the getter then creates it.
     */
    private MutableLiveData<UserInfoBean> userInfoLiveData;
    private MutableLiveData<MinePageBean> minePageLiveData;
    private MutableLiveData<ConfigBean.ProjectBean> appVersionLiveData;
    private MutableLiveData<List<SdhBaseBean>> homeExportLiveData;

    public OnItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * clickListener goes to push items with setting type 1 and to wallet items. itemClickListener
     * goes to every IconInnerItem through bindIconItems.
     */
    private OnClickListener clickListener; //数据项监听
    private OnItemClickListener itemClickListener;

    public OnClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public MyViewModel(@NonNull Application application, TasksRepository repository) {
        super(application, repository);
    }


    MutableLiveData<UserInfoBean> getUserInfoLiveData() {
        if (userInfoLiveData == null) {
            userInfoLiveData = new MutableLiveData<>();
        }
        return userInfoLiveData;
    }

    MutableLiveData<MinePageBean> getMinePageLiveData() {
        if (minePageLiveData == null) {
            minePageLiveData = new MutableLiveData<>();
        }
        return minePageLiveData;
    }

    MutableLiveData<ConfigBean.ProjectBean> getAppVersionLiveData() {
        if (appVersionLiveData == null) {
            appVersionLiveData = new MutableLiveData<>();
        }
        return appVersionLiveData;
    }

    /**
     * This is the only load here that uses MODE_LOCAL_FIRST; the others use MODE_REMOTE. A failure
     * publishes null, so observers must read null as "no version".
     */
    void loadAppVersion() {
        Task task = new Task();
        task.setLoadingType("main_activity_get_app_version");
        repository.loadingData(task, new LoadDataCallback<Object>() {
            @Override
            public void onLoadingSuccess(Object object) {
                // The repository is expected to deliver a ProjectBean for this loading type; any
                // other type throws ClassCastException inside the callback.
                final ConfigBean.ProjectBean projectBean = (ConfigBean.ProjectBean) object;
                // LiveData.setValue must be called on the main thread, so the value is posted
                // through ThreadUtils.runInUIThread rather than set on the callback's thread.
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        appVersionLiveData.setValue(projectBean);
                    }
                });
            }

            @Override
            public void onLoadingFailed(String errorMsg) {
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        appVersionLiveData.setValue(null);
                    }
                });
            }
        }, TasksRepository.MODE_LOCAL_FIRST);
    }

    /**
     * On success the bean is published even when its inner user info is null. AccountManager is
     * updated only when the bean and its user info are both present. A failure publishes null.
     */
    void loadUserInfo() {
        Task task = new Task();
        task.setLoadingType("loading_user_info");
        repository.loadingData(task, new LoadDataCallback<Object>() {
            @Override
            public void onLoadingSuccess(Object object) {
                final UserInfoBean userInfoBean = (UserInfoBean) object;
                if (userInfoBean != null && userInfoBean.getUserInfo() != null) {
                    // AccountManager is updated on the callback thread before the UI-thread post,
                    // so it already holds the new info by the time observers run.
                    AccountManager.getInstance().setUserInfo(userInfoBean.getUserInfo());
                    AccountManager.getInstance().setAutoUrl(userInfoBean.getAutoUrl());
                }
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        userInfoLiveData.setValue(userInfoBean);
                    }
                });
            }

            @Override
            public void onLoadingFailed(String errorMsg) {
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        userInfoLiveData.setValue(null);
                    }
                });

            }
        }, TasksRepository.MODE_REMOTE);
    }

    /**
     * Sends the same task as loadUserInfo but passes the caller's callback straight to the
     * repository. Neither AccountManager nor userInfoLiveData is touched here.
     */
    void loadUserInfoWithCallback(LoadDataCallback callback) {
        Task task = new Task();
        task.setLoadingType("loading_user_info");
        repository.loadingData(task, callback, TasksRepository.MODE_REMOTE);
    }

    void loadMyPage() {
        Task task = new Task();
        task.setLoadingType("loading_my_page");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("display_getui_config", displayGetuiConfig ? 1 : 0);
        task.setObject(jsonObject);
        repository.loadingData(task, new LoadDataCallback<Object>() {
            @Override
            public void onLoadingSuccess(Object object) {

                final MinePageBean minePageBean = (MinePageBean) object;

                // A null bean or null module list returns without publishing anything. Observers
                // then get no update at all, unlike the failure path, which publishes null.
                if (minePageBean == null || minePageBean.getModules() == null) {
                    return;
                }
                ArrayList<MultiTypeAsyncAdapter.IItem> itemList = new ArrayList<>();

                // The conversion runs on the callback thread before the UI post. The bean reaches
                // observers with both its raw modules and the converted items.
                addModuleItems(minePageBean.getModules(), itemList);
                minePageBean.setMineItems(itemList);

                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        minePageLiveData.setValue(minePageBean);
                    }
                });
            }

            @Override
            public void onLoadingFailed(String errorMsg) {
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        minePageLiveData.setValue(null);
                    }
                });
            }
        }, TasksRepository.MODE_REMOTE);
    }

    //钱包
    private void addWalletItem(MinePageBean minePageBean, List<MultiTypeAsyncAdapter.IItem> itemList) {
        // Without balance info nothing is added, so the list has no wallet row.
        if (minePageBean == null || minePageBean.getUser_balance_info() == null) {
            return;
        }
        WalletItem item = new WalletItem();
        item.setBackBalanceNum(String.valueOf(minePageBean.getUser_balance_info().getAccumulative_balance()));
        item.setWaitBillNum(String.valueOf(minePageBean.getUser_balance_info().getWait_confirm_balance()));
        item.setListener(clickListener);
        itemList.add(item);
    }

    /**
     * Walks the modules in order. Types 2, 1, 8, 6 and 5 append at most one row, and only when
     * their parsed list is non-empty. Type 12 always appends one row. Type 7 may append several.
     * Any other type is skipped. Rows are appended to the caller's itemList, which is never
     * cleared.
     */
    public void addModuleItems(List<SdhModulesBean> beans, List<MultiTypeAsyncAdapter.IItem> itemList) {
        // A null or empty module list leaves itemList unchanged.
        if (beans == null || beans.size() < 1) {
            return;
        }
        for (int i = 0; i < beans.size(); i++) {
            SdhModulesBean modulesBean = beans.get(i);
            int type = modulesBean.getType();
            String drawData = modulesBean.getDraw_data();
            switch (type) {
                // Banner rows are added only when draw_data parses to a non-empty list.
                case 2:
                    List<MultiTypeAsyncAdapter.IItem> bannerItems = GsonUtil.fromJsonArray(drawData, BannerInnerItem.class);
                    BannerItem bannerItem = new BannerItem();
                    bindIconItems(bannerItems, modulesBean.getType());
                    bannerItem.setList(bannerItems);
                    if (bannerItems != null && bannerItems.size() > 0) {
                        itemList.add(bannerItem);
                    }
                    break;
                // Types 1 and 8 share the icon-row layout. The module title is copied only when it
                // is non-empty; otherwise the item keeps whatever title it already has.
                case 1:
                case 8:
                    List<MultiTypeAsyncAdapter.IItem> singleIconItems = GsonUtil.fromJsonArray(drawData, IconInnerItem.class);
                    MineIconItem mutilIconItem = new MineIconItem();
                    if(!TextUtils.isEmpty(modulesBean.getTitle())){
                        mutilIconItem.setTitle(modulesBean.getTitle());
                    }
                    bindIconItems(singleIconItems, modulesBean.getType());
                    mutilIconItem.setList(singleIconItems);
                    if (singleIconItems != null && singleIconItems.size() > 0) {
                        itemList.add(mutilIconItem);
                    }
                    break;
                case 6:
                    List<MultiTypeAsyncAdapter.IItem> mineItems = GsonUtil.fromJsonArray(drawData, MineInnerItem.class);
                    MineListItem mineListItem = new MineListItem();
                    bindIconItems(mineItems, modulesBean.getType());
                    mineListItem.setList(mineItems);
                    if (mineItems != null && !mineItems.isEmpty()) {
                        itemList.add(mineListItem);
                    }

                    break;
                // The buy row's type is 51 when the title contains the character '1' anywhere, and
                // 50 otherwise, including for a null or empty title. For example, "Top 10" gives
                // 51 and "Picks" gives 50.
                case 5:
                    MineProductBean productBean = GsonUtil.fromJson(drawData, MineProductBean.class);
                    MineBuyItem buyItem = new MineBuyItem();
                    buyItem.setTitle(modulesBean.getTitle());
                    buyItem.setJump_desc(modulesBean.getJump_desc());
                    buyItem.setListener(powerClickListener);
                    buyItem.setLeftImgUrl(modulesBean.getLeftImgUrl());
                    buyItem.setJump_action(modulesBean.getJump_action());
                    if (!TextUtils.isEmpty(modulesBean.getTitle())) {
                        if (modulesBean.getTitle().contains("1")) {
                            buyItem.setType(51);
                        } else {
                            buyItem.setType(50);
                        }
                    } else {
                        buyItem.setType(50);
                    }

                    // Missing product data leaves the switch here, so the buy row is dropped even
                    // though its fields were already filled.
                    if (productBean == null || productBean.getProducts() == null) {
                        break;
                    }
                    List<ProductBean.ProductItem> listMineBuyItems = productBean.getProducts();
                    List<MultiTypeAsyncAdapter.IItem> mineBuyItems = new ArrayList<>();
                    for (int j = 0; j < listMineBuyItems.size(); j++) {
                        // Each product is converted by serializing it to JSON and parsing that
                        // JSON as MineBuyInnerItem, which copies the fields whose JSON names
                        // match.
                        MineBuyInnerItem item = GsonUtil.fromJson(GsonUtil.toJson(listMineBuyItems.get(j)), MineBuyInnerItem.class);
                        item.setListener(powerClickListener);
                        // When the module's jumpActionIsFocus is the string "1", every product
                        // gets the module's jump action. Otherwise setAction is not called.
                        if("1".equals(modulesBean.getJumpActionIsFocus())){
                            item.setAction(modulesBean.getJump_action());
                        }
                        mineBuyItems.add(item);
                    }
                    if (mineBuyItems.size() > 0) {
                        buyItem.setList(mineBuyItems);
                        itemList.add(buyItem);
                    }
                    break;

                // Unlike the other list modules, the life-power row is appended even when its
                // parsed list is empty. Its type is copied from the module, so it is 12.
                case 12:
                    List<MultiTypeAsyncAdapter.IItem> lifePowerItems = GsonUtil.fromJsonArray(drawData, MineLifePowerInnerItem.class);
                    MineLifePowerItem lifePowerItem = new MineLifePowerItem();
                    lifePowerItem.setTitle(modulesBean.getTitle());
                    lifePowerItem.setJump_desc(modulesBean.getJump_desc());
                    lifePowerItem.setLeftImgUrl(modulesBean.getLeftImgUrl());
                    lifePowerItem.setJump_action(modulesBean.getJump_action());
                    lifePowerItem.setType(modulesBean.getType());
                    lifePowerItem.setListener(powerClickListener);
                    for (int j = 0; j < lifePowerItems.size(); j++) {
                        MultiTypeAsyncAdapter.IItem item = lifePowerItems.get(j);
                        // Only MineLifePowerInnerItem elements receive the listener and the
                        // module-level action.
                        if (item instanceof MineLifePowerInnerItem) {
                            MineLifePowerInnerItem innerItem = (MineLifePowerInnerItem) item;
                            innerItem.setPowerlistener(powerClickListener);
                            if("1".equals(modulesBean.getJumpActionIsFocus())){
                                innerItem.setAction_json_str(modulesBean.getJump_action());
                            }
                        }
                    }
                    lifePowerItem.setList(lifePowerItems);
                    itemList.add(lifePowerItem);
                    break;
                // Each push entry is itself an adapter row. Entries whose settingType is 1 are
                // added directly to itemList, and all others are dropped.
                case 7:
                    int settingType = 0;
                    List pushItems = GsonUtil.fromJsonArray(drawData, MinePushItem.class);
                    if (pushItems != null) {
                        for (int j = 0; j < pushItems.size(); j++) {
                            MinePushItem item = (MinePushItem) pushItems.get(j);
                            settingType = item.getSettingType();
                            if (settingType == 1) {
                                item.setListener(clickListener);
                                itemList.add(item);
                            }

                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Null or empty lists are ignored. The position set on each item is its index in the full
     * parsed list, so non-icon elements still count. tjType is the owning module's type, for
     * example 1, 2, 6 or 8.
     */
    private void bindIconItems(List<MultiTypeAsyncAdapter.IItem> innerItems, int tjType) {
        if (innerItems != null && innerItems.size() > 0) {
            for (int i = 0; i < innerItems.size(); i++) {
                MultiTypeAsyncAdapter.IItem innerItem = innerItems.get(i);
                if (innerItem instanceof IconInnerItem) {
                    IconInnerItem item = (IconInnerItem) innerItem;
                    item.setListener(itemClickListener);
                    item.setListPositon(i);
                    item.setTjType(tjType);
                }
            }
        }
    }

    public MutableLiveData<List<SdhBaseBean>> getHomeExportLiveData() {
        if (homeExportLiveData == null) {
            homeExportLiveData = new MutableLiveData<>();
        }
        return homeExportLiveData;
    }

    /**
     * Uses postValue, so results may arrive on any thread without a UI hop. If
     * getHomeExportLiveData has not yet created the holder, results are silently discarded. The
     * task also carries code "38" along with its loading type.
     */
    public void loadHomeExport() {
        Task task = new Task();
        task.setLoadingType("main_activity_get_home_export");
        task.setCode("38");
        repository.loadingData(task, new LoadDataCallback<Object>() {
            @Override
            public void onLoadingSuccess(Object object) {
                try {
                    if(homeExportLiveData != null){
                        // A result that is not a List throws ClassCastException at this cast. The
                        // catch below then publishes null. A List whose elements are of another
                        // type passes the cast here unchanged.
                        homeExportLiveData.postValue((List<SdhBaseBean>) object);
                    }
                } catch (Exception e) {
                    if(homeExportLiveData != null){
                        homeExportLiveData.postValue(null);
                    }
                    e.printStackTrace();
                }

            }

            @Override
            public void onLoadingFailed(String errorMsg) {
                // A failure publishes null, as the success path does for a bad result, so
                // observers see null in both cases.
                if(homeExportLiveData != null){
                    homeExportLiveData.postValue(null);
                }
            }
        }, TasksRepository.MODE_REMOTE);
    }
}
