package com.ralrotix.savemoney;

/** The savemoney module's binding variable ids, as its DataBinderMapperImpl names them. */
public class BR {
    public static final int _all = 0;
    public static final int viewmodel = 1;
    public static final int la = 2;
    public static final int item = 3;
    public static final int data = 4;
}
