/*
 * Binds a MessageItem to the message list row: title, time and content text plus a loaded icon, on
 * a CardView root whose click and long click go to the item's OnMessageListener. Changes are
 * tracked in mDirtyFlags, with bit 0x1 for a new item and bit 0x2 for a full invalidation, and
 * executeBindings reads and clears both bits together under the lock. Text and image are refreshed
 * for either bit, while the listeners are attached only on a full invalidation.
 */
package com.ralrotix.push.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.joooonho.SelectableRoundedImageView;
import com.ralrotix.push.BR;
import com.ralrotix.push.ImageBindingAdapter;
import com.ralrotix.push.bean.MessageItem;
import com.ralrotix.push.data.OnMessageListener;
import com.ralrotix.push.generated.callback.OnClickListener;
import com.ralrotix.push.generated.callback.OnLongClickListener;

public class MessageRvListItemBindingImpl extends MessageRvListItemBinding implements OnClickListener.Listener, OnLongClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final CardView mboundView0;
    @Nullable
    private final View.OnLongClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback1;

    /**
     * Starts with every bit set; the constructor's call to invalidateAll then narrows it to 0x2,
     * so the first pass both attaches the listeners and fills the views.
     */
    private long mDirtyFlags = -1L;

    public MessageRvListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's five views into an array: index 0 is the CardView
        // root, and 1 to 4 are title, time, icon and content.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private MessageRvListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields tracked, which is why onFieldChange handles no
        // field.
        super(bindingComponent, root, 0
                , (TextView) bindings[4]
                , (SelectableRoundedImageView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        // Clears the tags that mapBindings used to locate each view.
        this.messageContent.setTag(null);
        this.messageIcon.setTag(null);
        this.messageTime.setTag(null);
        this.messageTitle.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnLongClickListener(this, 2);
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR drops any pending item bit, but 0x2 on its own already
            // triggers the text refresh and the listener attachment.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays non-zero until executeBindings has copied and cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the item variable is supported; any other id returns false to tell the caller it
        // was not set.
        if (BR.item == variableId) {
            setItem((MessageItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable MessageItem Item) {
        // The field is written before the dirty bit is raised, so the next executeBindings reads
        // the new item.
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a setItem that arrives during binding raises a
        // fresh bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String itemTitle = null;
        MessageItem item = mItem;
        String itemIconUrl = null;
        String itemContent = null;
        String itemTimeFormat = null;

        if ((dirtyFlags & 0x3L) != 0) {



            // A null item leaves all four values null, so the views are set to null rather than
            // skipped; e.g. setItem(null) gives flags 0x1 and blanks the texts.
            if (item != null) {
                // read item.title
                itemTitle = item.getTitle();
                // read item.content
                itemContent = item.getContent();
                // read item.timeFormat
                itemTimeFormat = item.getTimeFormat();
                // read item.iconUrl
                itemIconUrl = item.getIconUrl();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.messageContent, itemContent);
            ImageBindingAdapter.loadImage(this.messageIcon, itemIconUrl);
            TextViewBindingAdapter.setText(this.messageTime, itemTimeFormat);
            TextViewBindingAdapter.setText(this.messageTitle, itemTitle);
        }
        // Example: setItem on a row that is already bound leaves the flags at 0x1, so 0x1 & 0x2 is
        // 0 and the listeners from the first pass stay in place.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView0.setOnClickListener(mCallback1);
            this.mboundView0.setOnLongClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final boolean _internalCallbackOnItemLongClick(int sourceId, View callbackArg_0) {
        // item != null
        boolean itemJavaLangObjectNull = false;
        // item
        MessageItem item_1 = mItem;


        // mItem is read when the press happens, so the listener is given the current item, not the
        // one present when the listener was created.
        itemJavaLangObjectNull = (item_1) != (null);
        if (itemJavaLangObjectNull) {


            // item.getMessageListener()
            OnMessageListener itemMessageListener = item_1.getMessageListener();
            // item.getMessageListener() != null
            boolean itemMessageListenerJavaLangObjectNull = false;

            itemMessageListenerJavaLangObjectNull = (itemMessageListener) != (null);
            if (itemMessageListenerJavaLangObjectNull) {


                // item.getMessageListener().onLongClickItem(item)
                boolean itemMessageListenerOnLongClickItemItemBooleanTrue = itemMessageListener.onLongClickItem(item_1);

                // The listener's return value decides whether the long press is consumed; a
                // missing item or listener returns false.
                return itemMessageListenerOnLongClickItemItemBooleanTrue;
            }
        }
        return false;
    }
    @Override
    public final void _internalCallbackOnItemClick(int sourceId, View callbackArg_0) {
        // item != null
        boolean itemJavaLangObjectNull = false;
        // item
        MessageItem item_1 = mItem;


        // Clicks that arrive with no item or no listener are dropped without any effect.
        itemJavaLangObjectNull = (item_1) != (null);
        if (itemJavaLangObjectNull) {


            // item.getMessageListener()
            OnMessageListener itemMessageListener = item_1.getMessageListener();
            // item.getMessageListener() != null
            boolean itemMessageListenerJavaLangObjectNull = false;

            itemMessageListenerJavaLangObjectNull = (itemMessageListener) != (null);
            if (itemMessageListenerJavaLangObjectNull) {


                // item.getMessageListener().onClickItem(item)
                itemMessageListener.onClickItem(item_1);
            }
        }
    }
}
