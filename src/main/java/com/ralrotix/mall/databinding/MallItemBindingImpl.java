/*
 * Binds one row whose item can be any of several bean types. executeBindings tests the item's
 * runtime class and writes only the views that type uses. setVariable stores the item, sets the
 * dirty flag and calls requestRebind, which leads to executeBindings clearing the flag and
 * dispatching on the type. Views are looked up by id on every pass rather than cached, and a
 * missing view or one of the wrong class is skipped. Branches that install a click listener
 * replace the one left by an earlier bind of a recycled row.
 */
package com.ralrotix.mall.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralrotix.mall.BR;
import com.ralrotix.mall.R;
import com.ralrotix.base.bean.SdhBaseItem;
import com.ralrotix.base.callback.OnBaseItemClickListener;
import com.ralrotix.base.widge.ViewBindingAdapters;
import com.ralrotix.mall.bean.BaseLabelItem;
import com.ralrotix.mall.bean.HotKeywordItem;
import com.ralrotix.mall.bean.KeywordItem;
import com.ralrotix.mall.bean.LabelItem;
import com.ralrotix.mall.bean.SchBannerItem;
import com.ralrotix.mall.bean.TipItem;
import com.ralrotix.mall.bean.TipItemTwo;
import com.ralrotix.mall.detail.DetailBindingAdapters;
import com.ralrotix.mall.detail.bean.RedSmItem;
import com.ralrotix.mall.detail.bean.recycle.BabyDetailItem;
import com.ralrotix.mall.detail.bean.recycle.CommendItem;
import com.ralrotix.mall.detail.bean.recycle.OwnerItem;
import com.ralrotix.mall.search.adapter.SchPrivilegeInnerItem;
import com.ralrotix.mall.search.adapter.SchPrivilegeItem;
import com.ralrotix.mall.search.adapter.SearchBindingAdapters;

/**
 * The binding of the mall's small list rows (search words, labels, tips, the detail page's shop,
 * comment and picture rows, red-packet rows): one item variable, shown in the row's
 * tv_name / tv_tip / tv_value / iv_img / recycler_view views.
 */
public class MallItemBindingImpl extends ViewDataBinding {
    /**
     * Untyped, so any bean can be bound. Its class picks the branch in executeBindings.
     */
    private Object mItem;
    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor's
     * invalidateAll sets it to the single flag this class uses.
     */
    private long mDirtyFlags = -1L;

    public MallItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero local fields means nothing observable is watched, which is why onFieldChange
        // returns false.
        super(bindingComponent, root, 0);
        // setRootTag attaches this binding to the root so it can be found from the view. The plain
        // view tag is cleared afterwards.
        setRootTag(root);
        root.setTag(null);
        // Schedules the first pass. Until an item is set, mItem is null and no branch touches a
        // view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is only read or written under this lock, in every method that uses it.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while a change is waiting for executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other variable id returns false so the caller knows this binding does not hold it.
        // The item is stored before the flag is set, so the pass scheduled by requestRebind sees
        // it.
        if (BR.item == variableId) {
            mItem = variable;
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields there is never a change to report.
        return false;
    }

    private void text(int id, CharSequence value) {
        // Searches the whole row on each call. A missing id or a non-text view drops the write, so
        // a row layout may omit views its item type never uses.
        View view = getRoot().findViewById(id);
        if (view instanceof TextView) {
            ((TextView) view).setText(value);
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before mItem is read, so a setVariable that lands during this pass sets the
            // flag again and causes another pass.
            mDirtyFlags = 0;
        }
        final Object item = mItem;
        View root = getRoot();
        // The first matching type wins, so a class that extends another tested type must be
        // checked above it. A null or unlisted item leaves every view as the previous bind left
        // it.
        if (item instanceof KeywordItem) {
            final KeywordItem k = (KeywordItem) item;
            text(R.id.tv_name, k.getName());
            // The listener and k.position are read at click time, so a listener set on the item
            // after binding is still used, and a null listener makes the click do nothing.
            root.setOnClickListener(v -> {
                if (k.getOnClickListener() != null) {
                    k.getOnClickListener().onKeywordItemClick(v, k.getName(), k.position);
                }
            });
        } else if (item instanceof LabelItem) {
            text(R.id.tv_name, ((LabelItem) item).getName());
            SearchBindingAdapters.bindClick(root, (LabelItem) item);
        } else if (item instanceof HotKeywordItem) {
            HotKeywordItem h = (HotKeywordItem) item;
            text(R.id.tv_name, h.getName());
            // The hot marker is applied only when the row root is a LinearLayout. Any other root
            // class skips it silently.
            if (root instanceof LinearLayout) {
                SearchBindingAdapters.bindIsHot((LinearLayout) root, h.isHot());
            }
            SearchBindingAdapters.bindClick(root, h);
        } else if (item instanceof BaseLabelItem) {
            final BaseLabelItem b = (BaseLabelItem) item;
            text(R.id.tv_name, b.getName());
            root.setOnClickListener(v -> {
                if (b.getListener() != null) {
                    b.getListener().onLabelClick(b);
                }
            });
        } else if (item instanceof TipItem) {
            text(R.id.tv_tip, ((TipItem) item).getTip());
        } else if (item instanceof TipItemTwo) {
            text(R.id.tv_tip, ((TipItemTwo) item).getTip());
        } else if (item instanceof SchBannerItem || item instanceof SchPrivilegeInnerItem) {
            // Both types reach this cast, so both must be SdhBaseItem subclasses or it throws
            // ClassCastException.
            final SdhBaseItem entry = (SdhBaseItem) item;
            // Unlike the keyword rows, the listener is captured now, so replacing it on the item
            // later has no effect until the next bind.
            final OnBaseItemClickListener listener = item instanceof SchBannerItem
                    ? ((SchBannerItem) item).getListener() : ((SchPrivilegeInnerItem) item).getListener();
            text(R.id.tv_name, entry.getTitle());
            ImageView image = root.findViewById(R.id.iv_img);
            // With no url or no iv_img view, no load starts and the image view keeps whatever it
            // showed before.
            if (image != null && entry.getImgurl() != null) {
                Glide.with(image).load(entry.getImgurl()).into(image);
            }
            root.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(entry);
                }
            });
        } else if (item instanceof SchPrivilegeItem) {
            SearchBindingAdapters.bindPrivilegeList(root, (SchPrivilegeItem) item);
        } else if (item instanceof OwnerItem) {
            OwnerItem o = (OwnerItem) item;
            text(R.id.tv_name, o.shopName);
            // Each score is appended by string concatenation after its fixed label, with two
            // spaces between the pairs. For example, scores 4.8, 4.9 and 4.7 give "宝贝描述 4.8  卖家服务
            // 4.9  物流服务 4.7", and a null score appears as the text null.
            text(R.id.tv_desc, "宝贝描述 " + o.babyDes + "  卖家服务 " + o.buyerServer + "  物流服务 " + o.expressServer);
            ImageView logo = root.findViewById(R.id.iv_img);
            if (logo != null && o.shopImgUrl != null) {
                Glide.with(logo).load(o.shopImgUrl).into(logo);
            }
        } else if (item instanceof CommendItem) {
            final CommendItem c = (CommendItem) item;
            text(R.id.tv_value, c.commendCount);
            root.setOnClickListener(v -> {
                // The listener is checked on each click, so one attached after binding still
                // fires.
                if (c.onClickListener != null) {
                    c.onClickListener.seeMoreCommendClick();
                }
            });
        } else if (item instanceof BabyDetailItem) {
            RecyclerView list = root.findViewById(R.id.recycler_view);
            // Column 1 gives a single-column grid. setItems ignores a null data list and keeps the
            // previous rows.
            DetailBindingAdapters.setItems(list, ((BabyDetailItem) item).data, 1);
        } else if (item instanceof RedSmItem) {
            RedSmItem r = (RedSmItem) item;
            text(R.id.tv_name, r.getTitle());
            // The cast accepts a missing tv_value view and passes null on to bindTextYuan.
            ViewBindingAdapters.bindTextYuan((TextView) root.findViewById(R.id.tv_value), r.getBean());
        }
    }
}
