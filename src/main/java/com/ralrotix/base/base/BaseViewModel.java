/*
 * Base view model holding the application and a repository of type T for subclasses, plus a public
 * loaded flag for callers.
 */
package com.ralrotix.base.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.ralrotix.base.data.TasksRepository;

public abstract class BaseViewModel<T extends TasksRepository> extends AndroidViewModel {
    public boolean loaded;
    protected T repository;

    public BaseViewModel(@NonNull Application application, T repository) {
        super(application);
        this.repository = repository;
    }
}
