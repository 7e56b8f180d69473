package com.ralrotix.mall.detail.fragment;

public class OneBuyNoDialog {
}
