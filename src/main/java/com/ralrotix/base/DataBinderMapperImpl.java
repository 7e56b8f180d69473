/*
 * Serves as the data-binding mapper for this module, translating layout ids, layout tag names and
 * binding-field ids for the data-binding runtime. Its lookup tables are empty or nearly empty, so
 * the binder methods return null, getLayoutId returns 0, and only field id 0 resolves to a name.
 * The mapper returned by collectDependencies covers what this one does not map.
 */
package com.ralrotix.base;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Nothing is ever put into this table, so get() yields its default of 0 and the tag checks
     * below never trigger.
     */
    private static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

    private static class LayoutIds {
        static final HashMap<String, Integer> layoutIdMap = new HashMap<>(0);
    }

    private static class BrIds {
        static final SparseArray<String> brNames;

        static {
            brNames = new SparseArray<>(2);
            // Any field id other than 0 finds no entry here, so convertBrIdToString returns null
            // for it.
            brNames.put(0, "_all");
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View fView, int fLayoutId) {
        if (tagRequiredIds.get(fLayoutId) > 0) {
            if (fView.getTag() == null) {
                throw new RuntimeException("view must have a tag");
            } else {
                return null;
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[]
            fViewArray, int fLayoutId) {
        if (fViewArray == null || fViewArray.length == 0) {
            return null;
        } else {
            if (tagRequiredIds.get(fLayoutId) > 0) {
                if (fViewArray[0].getTag() == null) {
                    throw new RuntimeException("view must have a tag");
                } else {
                    return null;
                }
            }
            return null;
        }
    }

    @Override
    public int getLayoutId(String str) {
        if (str == null) {
            return 0;
        } else {
            Integer fTmpVal = LayoutIds.layoutIdMap.get(str);
            return fTmpVal != null ? fTmpVal.intValue() : 0;
        }
    }

    @Override
    public String convertBrIdToString(int fFieldId) {
        return BrIds.brNames.get(fFieldId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> fResult = new ArrayList<DataBinderMapper>(1);
        // Returning the library's base-adapters mapper lets the runtime consult it for layouts
        // this module does not map.
        fResult.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return fResult;
    }


}
