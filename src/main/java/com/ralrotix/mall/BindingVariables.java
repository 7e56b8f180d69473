package com.ralrotix.mall;

public class BindingVariables {
    public static final int _all = BR._all;

    public static final int item = BR.item;

    public static final int model = BR.model;
}
