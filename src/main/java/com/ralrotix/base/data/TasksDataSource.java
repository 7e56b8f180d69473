package com.ralrotix.base.data;

/**
 * What a module's *RemoteDataSource and *LocalDataSource implement. beginTask answers through the
 * callback, or calls onLoadingFailed for a loading type it does not serve; saveData stores the
 * task's object (local sources).
 */
public interface TasksDataSource {
    void beginTask(Task task, LoadDataCallback callback);

    void saveData(Task task);
}
