package com.ralrotix.savemoney.home.bean;

import androidx.databinding.BaseObservable;

public class TestItem extends BaseObservable {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        notifyChange();
    }
}
