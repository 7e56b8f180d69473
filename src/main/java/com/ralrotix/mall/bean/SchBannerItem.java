package com.ralrotix.mall.bean;

import com.ralrotix.base.base.adapter.MultiTypeAsyncAdapter;
import com.ralrotix.mall.BR;
import com.ralrotix.mall.R;
import com.ralrotix.base.bean.SdhBaseItem;

public class SchBannerItem extends SdhBaseItem {

    @Override
    public int getVariableId() {
        return BR.item;
    }

    @Override
    public int getType() {
        return R.layout.search_result_banner_view;
    }
}
