/*
 * Answers tasks from an in-memory map keyed by loading type that is static, so every instance sees
 * the same saved values.
 */
package com.ralrotix.savemoney.data;

import com.ralrotix.base.data.LoadDataCallback;
import com.ralrotix.base.data.Task;
import com.ralrotix.base.data.TasksDataSource;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The savemoney module's local answers: what saveData stored under a loading type, for the process. */
public class MainLocalDataSource implements TasksDataSource {
    /**
     * ConcurrentHashMap rejects nulls, so saving a task whose object is null throws
     * NullPointerException instead of clearing the entry.
     */
    private static final Map<String, Object> SAVED = new ConcurrentHashMap<>();

    @Override
    public void beginTask(Task task, LoadDataCallback callback) {
        Object data = SAVED.get(task.getLoadingType());
        if (data == null) {
            callback.onLoadingFailed("nothing saved for " + task.getLoadingType());
        } else {
            callback.onLoadingSuccess(data);
        }
    }

    @Override
    public void saveData(Task task) {
        SAVED.put(task.getLoadingType(), task.getObject());
    }
}
