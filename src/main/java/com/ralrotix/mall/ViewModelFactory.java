package com.ralrotix.mall;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.ralrotix.base.data.TasksRepository;
import com.ralrotix.mall.data.MallLocalDataSource;
import com.ralrotix.mall.data.MallRemoteDataSource;
import com.ralrotix.mall.detail.NewProductDetailViewModel;
import com.ralrotix.mall.detail.ProductDetailViewModel;
import com.ralrotix.mall.search.SearchViewModel;

/** Builds the mall's view models over one repository of the mall's remote and local data. */
public class ViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    private static volatile ViewModelFactory instance;
    private final Application application;
    private final TasksRepository repository;

    private ViewModelFactory(Application application, TasksRepository repository) {
        this.application = application;
        this.repository = repository;
    }

    public static ViewModelFactory getInstance(Application application) {
        if (instance == null) {
            synchronized (ViewModelFactory.class) {
                if (instance == null) {
                    instance = new ViewModelFactory(application, new TasksRepository(application,
                            new MallRemoteDataSource(), new MallLocalDataSource()));
                }
            }
        }
        return instance;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        if (modelClass.isAssignableFrom(ProductDetailViewModel.class)) {
            return (T) new ProductDetailViewModel(application, repository);
        } else if (modelClass.isAssignableFrom(NewProductDetailViewModel.class)) {
            return (T) new NewProductDetailViewModel(application, repository);
        } else if (modelClass.isAssignableFrom(SearchViewModel.class)) {
            return (T) new SearchViewModel(application, repository);
        }
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
