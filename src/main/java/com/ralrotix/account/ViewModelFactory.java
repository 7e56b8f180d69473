/*
 * Builds the account module's view models, all sharing one TasksRepository built over a
 * LoginRemoteDataSource. The first getInstance creates a single factory lazily, and it is kept
 * from then on.
 */
package com.ralrotix.account;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.ralrotix.account.data.LoginRemoteDataSource;
import com.ralrotix.account.main.LoginViewModel;
import com.ralrotix.base.data.TasksRepository;

/** Makes the account module's view models over one repository that talks to the server. */
public class ViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    private static volatile ViewModelFactory instance;
    private final Application application;
    private final TasksRepository repository;

    private ViewModelFactory(Application application, TasksRepository repository) {
        this.application = application;
        this.repository = repository;
    }

    public static ViewModelFactory getInstance(Application application) {
        // Double-checked locking over the volatile field. Only the first caller's application is
        // used; later arguments are ignored.
        if (instance == null) {
            synchronized (ViewModelFactory.class) {
                if (instance == null) {
                    instance = new ViewModelFactory(application,
                            new TasksRepository(application, new LoginRemoteDataSource(), null));
                }
            }
        }
        return instance;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Asking for LoginViewModel, or any supertype of it, yields a LoginViewModel; any other
        // class throws.
        if (modelClass.isAssignableFrom(LoginViewModel.class)) {
            return (T) new LoginViewModel(application, repository);
        }
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
