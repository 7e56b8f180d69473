/*
 * Holds shop and service text for detail_owner_item in public string fields set directly by the
 * caller; none has a default, so unset ones stay null.
 */
package com.ralrotix.mall.detail.bean.recycle;

import com.ralrotix.base.base.adapter.MultiTypeAsyncAdapter;
import com.ralrotix.mall.BR;
import com.ralrotix.mall.R;

public class OwnerItem implements MultiTypeAsyncAdapter.IItem {
    public String babyDes;
    public String buyerServer;
    public String expressServer;
    public String shopName;
    public String shopImgUrl;

    @Override
    public int getVariableId() {
        return BR.item;
    }

    @Override
    public int getType() {
        return R.layout.detail_owner_item;
    }
}
