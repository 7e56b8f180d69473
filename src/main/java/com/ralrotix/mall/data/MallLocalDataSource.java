/*
 * Keeps the search keyword history as one JSON list of LabelBean in private SharedPreferences.
 * saveData moves a keyword to the front and caps the list; beginTask returns the list or deletes
 * named entries. Each change reads, edits and rewrites the whole list.
 */
package com.ralrotix.mall.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralrotix.base.data.LoadDataCallback;
import com.ralrotix.base.data.Task;
import com.ralrotix.base.data.TasksDataSource;
import com.ralrotix.base.utils.ContextUtil;
import com.ralrotix.base.utils.GsonUtil;
import com.ralrotix.mall.bean.LabelBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The mall's data kept on the device: the search history (LabelBean per keyword, newest time
 * wins), saved by saveData and read or deleted by loading_label_history / delete_label_history.
 */
public class MallLocalDataSource implements TasksDataSource {
    static final String PREFS = "mall_search_history";
    static final String KEY = "labels";
    /**
     * After a save at most 20 entries remain; the extras are cut from the end, where the oldest
     * saves sit.
     */
    static final int MAX = 20;

    private static SharedPreferences prefs() {
        return ContextUtil.get().getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    static synchronized List<LabelBean> read() {
        List<LabelBean> list = GsonUtil.fromJsonArray(prefs().getString(KEY, "[]"), LabelBean.class);
        return list == null ? new ArrayList<LabelBean>() : list;
    }

    static synchronized void write(List<LabelBean> list) {
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        prefs().edit().putString(KEY, GsonUtil.toJson(list)).apply();
    }

    /** Stores the task's LabelBean, replacing an older entry with the same keyword. */
    @Override
    public synchronized void saveData(Task task) {
        if (!(task.getObject() instanceof LabelBean)) {
            return;
        }
        LabelBean label = (LabelBean) task.getObject();
        // Null, empty or whitespace-only names are skipped; other names are kept untrimmed, so '
        // shoes' and 'shoes' differ.
        if (label.getName() == null || label.getName().trim().isEmpty()) {
            return;
        }
        List<LabelBean> list = read();
        for (Iterator<LabelBean> it = list.iterator(); it.hasNext(); ) {
            if (it.next().getName().equals(label.getName())) {
                it.remove();
            }
        }
        // Putting the new label at index 0 keeps the list newest-save first, whatever its time
        // field says.
        list.add(0, label);
        // E.g. 20 stored and no duplicate: adding makes 21, and one pass removes index 20.
        while (list.size() > MAX) {
            list.remove(list.size() - 1);
        }
        write(list);
    }

    @Override
    public void beginTask(Task task, LoadDataCallback callback) {
        String type = task.getLoadingType();
        if ("loading_label_history".equals(type)) {
            callback.onLoadingSuccess(read());
        } else if ("delete_label_history".equals(type)) {
            List<LabelBean> list = read();
            List<String> gone = new ArrayList<>();
            // A non-list object leaves gone empty, so nothing is removed yet success is still
            // reported.
            if (task.getObject() instanceof List) {
                for (Object o : (List<?>) task.getObject()) {
                    if (o instanceof LabelBean) {
                        gone.add(((LabelBean) o).getName());
                    }
                }
            }
            for (Iterator<LabelBean> it = list.iterator(); it.hasNext(); ) {
                if (gone.contains(it.next().getName())) {
                    it.remove();
                }
            }
            write(list);
            callback.onLoadingSuccess(null);
        } else {
            // A null type reaches here and reports unknown task null.
            callback.onLoadingFailed("unknown task " + type);
        }
    }
}
