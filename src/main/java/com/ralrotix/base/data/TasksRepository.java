/*
 * Holds one remote and one optional local TasksDataSource and routes each task to them; the result
 * arrives through the caller's callback from whichever source answered.
 */
package com.ralrotix.base.data;

import android.content.Context;

/**
 * Runs a Task through a module's data sources. Mode 0 (the default) asks the local source first
 * and the remote source when the local one fails; mode 1 asks only the remote source.
 */
public class TasksRepository {
    public static final int MODE_LOCAL_FIRST = 0;
    public static final int MODE_REMOTE = 1;
    private final Context mContext;
    private final TasksDataSource mRemoteDataSource;
    private final TasksDataSource mLocalDataSource;

    public TasksRepository(Context context, TasksDataSource remoteDataSource, TasksDataSource localDataSource) {
        this.mContext = context;
        this.mRemoteDataSource = remoteDataSource;
        this.mLocalDataSource = localDataSource;
    }

    public void loadingData(Task task, LoadDataCallback callback) {
        loadingData(task, callback, MODE_LOCAL_FIRST);
    }

    public void loadingData(final Task task, final LoadDataCallback callback, int mode) {
        // A null local source is treated as remote-only, so a repository built without one never
        // touches it.
        if (mode == MODE_REMOTE || mLocalDataSource == null) {
            mRemoteDataSource.beginTask(task, callback);
            return;
        }
        // Local success goes straight to the caller. Local failure drops its message and retries
        // the same task remotely, so if both fail the caller sees only the remote failure message.
        mLocalDataSource.beginTask(task, new LoadDataCallback() {
            @Override
            public void onLoadingSuccess(Object o) {
                callback.onLoadingSuccess(o);
            }

            @Override
            public void onLoadingFailed(String msg) {
                mRemoteDataSource.beginTask(task, callback);
            }
        });
    }

    public TasksDataSource getmLocalDataSource() {
        return mLocalDataSource;
    }

    public TasksDataSource getmRemoteDataSource() {
        return mRemoteDataSource;
    }

    public Context getContext() {
        return mContext;
    }
}
