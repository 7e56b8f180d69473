/*
 * Adapter row for fragment_select_grab_goods_layout that holds a left item, a right item, a goods
 * list in two forms and a click listener. Every field is public and also has a plain getter and
 * setter.
 */
package com.ralrotix.savemoney.home.bean;

import com.ralrotix.base.base.adapter.MultiTypeAsyncAdapter;
import com.ralrotix.base.bean.SdhBaseItem;
import com.ralrotix.savemoney.R;
import com.ralrotix.savemoney.home.listener.OnItemClickListener;

import java.util.List;

public class SelectGrabGoodsItem implements MultiTypeAsyncAdapter.IItem {

    /**
     * left and right use separate empty subclasses of SdhBaseItem, so each side has its own type
     * while carrying the same fields.
     */
    public GradLeftItem left;
    public GradRightItem right;
    /**
     * goods holds SelectGrabGoodsInnerItem entries and goodItems holds adapter items. Neither is
     * built from the other here, so each needs its own setter call or field write.
     */
    public List<SelectGrabGoodsInnerItem> goods;
    public List<MultiTypeAsyncAdapter.IItem> goodItems;
    public OnItemClickListener listener;

    public List<MultiTypeAsyncAdapter.IItem> getGoodItems() {
        return goodItems;
    }

    public void setGoodItems(List<MultiTypeAsyncAdapter.IItem> goodItems) {
        this.goodItems = goodItems;
    }

    public List<SelectGrabGoodsInnerItem> getGoods() {
        return goods;
    }

    public void setGoods(List<SelectGrabGoodsInnerItem> goods) {
        this.goods = goods;
    }

    public OnItemClickListener getListener() {
        return listener;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public GradLeftItem getLeft() {
        return left;
    }

    public void setLeft(GradLeftItem left) {
        this.left = left;
    }

    public GradRightItem getRight() {
        return right;
    }

    public void setRight(GradRightItem right) {
        this.right = right;
    }

    public static class GradLeftItem extends SdhBaseItem {

    }

    public static class GradRightItem extends SdhBaseItem {

    }


    public @Override
    int getType() {
        return R.layout.fragment_select_grab_goods_layout;
    }


    public @Override
    int getVariableId() {
        // Binding variable id, fixed at 3 like the other item types in this package.
        return 3;
    }
}
