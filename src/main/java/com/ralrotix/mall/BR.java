package com.ralrotix.mall;

public class BR {
    public static final int _all = 0;

    public static final int item = 1;

    public static final int model = 2;
}
