package com.ralrotix.mall.data;

public class MallRemoteDataSource {
}
