/*
 * Keeps one factory per process, which owns a single TasksRepository over the module's remote and
 * local sources and hands that repository, with the Application, to every view model it creates by
 * reflection.
 */
package com.ralrotix.savemoney;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.ralrotix.base.data.TasksRepository;
import com.ralrotix.savemoney.data.MainLocalDataSource;
import com.ralrotix.savemoney.data.MainRemoteDataSource;

import java.lang.reflect.InvocationTargetException;

/** Makes the savemoney view models, each from (Application, TasksRepository) over the main sources. */
public class ViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    /**
     * volatile so the double-checked null test in getInstance sees a fully built factory from any
     * thread.
     */
    private static volatile ViewModelFactory instance;
    private final Application application;
    private final TasksRepository repository;

    private ViewModelFactory(Application application) {
        this.application = application;
        this.repository = new TasksRepository(application, new MainRemoteDataSource(), new MainLocalDataSource());
    }

    /**
     * Only the first call's Application is kept; later calls return the existing factory and
     * ignore their argument.
     */
    public static ViewModelFactory getInstance(Application application) {
        if (instance == null) {
            synchronized (ViewModelFactory.class) {
                if (instance == null) {
                    instance = new ViewModelFactory(application);
                }
            }
        }
        return instance;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        try {
            // getConstructor finds only a public constructor taking exactly (Application,
            // TasksRepository); a view model lacking one, or whose constructor throws, ends in
            // IllegalArgumentException with the cause attached.
            return modelClass.getConstructor(Application.class, TasksRepository.class).newInstance(application, repository);
        } catch (NoSuchMethodException | IllegalAccessException | InstantiationException | InvocationTargetException e) {
            throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName(), e);
        }
    }
}
