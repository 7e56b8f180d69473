package com.ralrotix.mall.search.dialog;

public class RecommendAutoSearchActivity {
}
