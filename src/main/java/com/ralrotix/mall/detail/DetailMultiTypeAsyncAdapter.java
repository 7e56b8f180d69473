package com.ralrotix.mall.detail;

public class DetailMultiTypeAsyncAdapter {
}
