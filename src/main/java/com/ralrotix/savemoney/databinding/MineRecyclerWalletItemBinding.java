/*
 * Declares the two amount text views of a wallet row and the WalletItem behind them. The subclass
 * implements setItem, and getItem returns the last item stored, or null before any has been set.
 */
package com.ralrotix.savemoney.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/** Binding of mine_recycler_wallet_item.xml: the wallet row; a tap goes to the listener. */
public abstract class MineRecyclerWalletItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView backBalance;
    @NonNull
    public final android.widget.TextView waitBill;

    @Bindable
    protected com.ralrotix.savemoney.my.bean.WalletItem mItem;

    /**
     * Views are kept in the order given, so a subclass must pass backBalance before waitBill; both
     * are TextViews, so swapped arguments would still compile.
     */
    protected MineRecyclerWalletItemBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView backBalance, android.widget.TextView waitBill) {
        super(bindingComponent, root, localFieldCount);
        this.backBalance = backBalance;
        this.waitBill = waitBill;
    }

    public abstract void setItem(@Nullable com.ralrotix.savemoney.my.bean.WalletItem item);

    @Nullable
    public com.ralrotix.savemoney.my.bean.WalletItem getItem() {
        return mItem;
    }
}
