/*
 * Loads the sub-category tree for one category and turns its first node's children into a pager's
 * fragments and a grid of category titles. requestHomePage sends the request and posts a
 * HomePageBean; on success it also stores the children list that indexOfCategory and the grid
 * builder read. loadItems then builds the grid with one entry marked selected, and posts an empty
 * grid until a home page has loaded. categoryId and environment must be set before the response
 * arrives, since each fragment receives them.
 */
package com.ralrotix.savemoney.home.subclassification;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.ralrotix.base.base.BaseFragment;
import com.ralrotix.base.base.BaseViewModel;
import com.ralrotix.base.base.adapter.MultiTypeAsyncAdapter;
import com.ralrotix.base.data.LoadDataCallback;
import com.ralrotix.base.data.Task;
import com.ralrotix.base.data.TasksRepository;
import com.ralrotix.base.utils.PreferencesManager;
import com.ralrotix.base.utils.ThreadUtils;
import com.ralrotix.savemoney.classification.bean.CategoryGridItem;
import com.ralrotix.savemoney.home.bean.ClassifyBean;
import com.ralrotix.savemoney.home.bean.HomePageBean;
import com.ralrotix.savemoney.home.listener.OnItemClickListener;
import com.ralrotix.savemoney.home.subclassification.listener.SubCategoryListener;

import java.util.ArrayList;
import java.util.List;

public class SubClassifyViewModel extends BaseViewModel {

    public SubCategoryListener subCategoryListener;

    private MutableLiveData<List<MultiTypeAsyncAdapter.IItem>> itemsLiveData;
    private MutableLiveData<HomePageBean> homePageLiveData;
    /**
     * Children list from the last successful response; null before any response.
     */
    private List<ClassifyBean> classifyBeans;
    private OnItemClickListener itemClickListener;
    private PreferencesManager preferences;
    private String categoryId;

    public String environment;


    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public OnItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public SubCategoryListener getSubCategoryListener() {
        return subCategoryListener;
    }

    public void setSubCategoryListener(SubCategoryListener subCategoryListener) {
        this.subCategoryListener = subCategoryListener;
    }


    public SubClassifyViewModel(@NonNull Application application, TasksRepository repository) {
        super(application, repository);
        preferences = PreferencesManager.getDefaultSharedPreference(getApplication());
    }

    /**
     * Creates the LiveData on the first call and reuses it afterwards, then starts a new request
     * whose result or failure posts to it.
     */
    public MutableLiveData<HomePageBean> requestHomePage(String categoryId,int parent,int is_all) {
        if (homePageLiveData == null) {
            homePageLiveData = new MutableLiveData<>();
        }
        loadHomePage(categoryId,parent,is_all);
        return homePageLiveData;
    }

    void loadHomePage(String categoryId,int parent,int is_all) {
        Task task = new Task();
        Bundle bundle = new Bundle();
        bundle.putString("category_id",categoryId);
        bundle.putInt("parent",parent);
        bundle.putInt("is_all",is_all);
        task.setObject(bundle);
        task.setLoadingType("sub_classify_fragment_loading_data");
        // On success the result is cast to a list of ClassifyBean; on failure null is posted on
        // the UI thread.
        repository.loadingData(task, new LoadDataCallback<Object>() {
            @Override
            public void onLoadingSuccess(Object object) {
                List<ClassifyBean> classifyBeanList = (List<ClassifyBean>) object;
                final HomePageBean homePage = buildHomePage(classifyBeanList);
                // Stored before posting, so observers reacting to the post can already use
                // indexOfCategory and loadItems.
                classifyBeans = homePage.getClassifyBeanList();
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        homePageLiveData.setValue(homePage);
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
     * Linear search that returns the index of the first bean whose name equals name, or -1 if none
     * does. It needs a loaded home page, because classifyBeans is read directly.
     */
    public Integer indexOfCategory(String name) {
        for (int i = 0; i < classifyBeans.size(); i++) {
            if (classifyBeans.get(i).getName().equals(name)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the shared items LiveData and posts a freshly built grid to it on the UI thread.
     */
    public MutableLiveData<List<MultiTypeAsyncAdapter.IItem>> loadItems(final int index) {
        if (itemsLiveData == null) {
            itemsLiveData = new MutableLiveData<>();
        }
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                itemsLiveData.setValue(buildItems(index));
            }
        });
        return itemsLiveData;
    }

    /**
     * Builds one CategoryGridItem per stored bean, with the name as title and the logo as
     * subtitle. Only the entry at position is selected, so -1 or an out-of-range index selects
     * none. Example: position 2 with five beans marks the third.
     */
    private List<MultiTypeAsyncAdapter.IItem> buildItems(int position) {
        List<MultiTypeAsyncAdapter.IItem> items = new ArrayList<>();
        if (classifyBeans == null) {
            return items;
        }
        int size = classifyBeans.size();
        for (int i = 0; i < size; i++) {
            ClassifyBean classifyBean = classifyBeans.get(i);
            CategoryGridItem item = new CategoryGridItem();
            item.setTitle(classifyBean.getName());
            item.setSubtitle(classifyBean.getLogo());
            item.setClickListener(itemClickListener);
            item.setSelected(i == position);
            items.add(item);
        }
        return items;
    }

    public MutableLiveData<List<MultiTypeAsyncAdapter.IItem>> getItemsLiveData() {
        if (itemsLiveData == null) {
            itemsLiveData = new MutableLiveData<>();
        }
        return itemsLiveData;
    }

    /**
     * Uses only the first bean of the response: each of its children becomes a SubClassifyFragment
     * given that child's id, name and children, plus this view model's categoryId and environment.
     * An empty list or a null first bean sets neither fragments nor a list on the HomePageBean.
     */
    private HomePageBean buildHomePage(List<ClassifyBean> classifyBeanList) {
        HomePageBean homePageBean = new HomePageBean();
        List<BaseFragment> fragments = new ArrayList<>();
        if (classifyBeanList.size() > 0) {
            ClassifyBean statusClassifyBean = classifyBeanList.get(0);
            if (statusClassifyBean != null) {
                List<ClassifyBean> classifyBeans = statusClassifyBean.getChildren();
                BaseFragment fragment = null;
                for (ClassifyBean classifyBean : classifyBeans) {
                    fragment = SubClassifyFragment.newInstance(String.valueOf(classifyBean.getCategory_id()), classifyBean.getName(),
                            classifyBean.getChildren(), categoryId,environment);
                    fragments.add(fragment);
                }
                homePageBean.setFragments(fragments);
                homePageBean.setClassifyBeanList(classifyBeans);
            }
        }
        return homePageBean;
    }

}
