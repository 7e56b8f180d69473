/*
 * Adapter row for fragment_select_sudoku_item whose banner and entry list Gson can fill from JSON
 * under fixed keys. The listener and adapter-ready inner list have their own setters.
 */
package com.ralrotix.savemoney.home.bean;

import com.google.gson.annotations.SerializedName;
import com.ralrotix.base.base.adapter.MultiTypeAsyncAdapter;
import com.ralrotix.base.bean.SdhBaseBean;
import com.ralrotix.savemoney.R;
import com.ralrotix.savemoney.home.listener.OnItemClickListener;

import java.util.List;

public class SelectSudokuItem implements MultiTypeAsyncAdapter.IItem {

    /**
     * Gson reads the JSON key banner into bannerBean and data into sudokuBeanList, so renaming
     * these fields leaves the expected keys unchanged.
     */
    @SerializedName("banner")
    private SdhBaseBean bannerBean;
    @SerializedName("data")
    private List<SelectSudokuInnerItem> sudokuBeanList;
    private OnItemClickListener listener;
    /**
     * Adapter items kept apart from the deserialized sudokuBeanList; nothing here builds one from
     * the other.
     */
    public List<MultiTypeAsyncAdapter.IItem> innerList;


    public SdhBaseBean getBannerBean() {
        return bannerBean;
    }

    public void setBannerBean(SdhBaseBean bannerBean) {
        this.bannerBean = bannerBean;
    }

    /**
     * Named getSudokuList although the field and setter say sudokuBeanList; returns the stored
     * list as is, or null if none was set.
     */
    public List<SelectSudokuInnerItem> getSudokuList() {
        return sudokuBeanList;
    }

    public void setSudokuBeanList(List<SelectSudokuInnerItem> sudokuBeanList) {
        this.sudokuBeanList = sudokuBeanList;
    }

    public OnItemClickListener getListener() {
        return listener;
    }

    public List<MultiTypeAsyncAdapter.IItem> getInnerList() {
        return innerList;
    }

    public void setInnerList(List<MultiTypeAsyncAdapter.IItem> innerList) {
        this.innerList = innerList;
    }


    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getType() {
        return R.layout.fragment_select_sudoku_item;
    }


    @Override
    public int getVariableId() {
        return 3;
    }


}
