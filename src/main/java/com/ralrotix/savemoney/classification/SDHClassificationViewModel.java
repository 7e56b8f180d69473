/*
 * Supplies the category screen's data as a LiveData that a TasksRepository load callback fills.
 */
package com.ralrotix.savemoney.classification;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.ralrotix.base.base.BaseViewModel;
import com.ralrotix.base.data.LoadDataCallback;
import com.ralrotix.base.data.Task;
import com.ralrotix.base.data.TasksRepository;
import com.ralrotix.savemoney.classification.bean.CategoryListData;

public class SDHClassificationViewModel extends BaseViewModel {

    private MutableLiveData<CategoryListData> categories;

    public SDHClassificationViewModel(@NonNull Application application, TasksRepository repository) {
        super(application, repository);
    }

    /**
     * The LiveData is created once and reused, but every call starts a new repository load tagged
     * with the category loading type, so each caller triggers a fresh fetch. On success the result
     * replaces the value; on failure nothing happens and the last value stays.
     */
    public MutableLiveData<CategoryListData> getCategories() {
        if (categories==null) categories=new MutableLiveData<>();

        Task task = new Task();
        task.setLoadingType("category_fragment_loading_data");
        repository.loadingData(task, new LoadDataCallback<Object>() {
            @Override
            public void onLoadingSuccess(Object o) {
                categories.setValue((CategoryListData) o);
            }

            @Override
            public void onLoadingFailed(String msg) {
            }
        });
        return categories;
    }
}
