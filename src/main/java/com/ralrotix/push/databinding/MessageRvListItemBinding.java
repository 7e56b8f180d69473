/*
 * Typed handle to one message list row: its title, content, time and rounded icon image, plus the
 * MessageItem slot that a subclass fills through setItem.
 */
package com.ralrotix.push.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.joooonho.SelectableRoundedImageView;
import com.ralrotix.push.bean.MessageItem;

public abstract class MessageRvListItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView messageContent;
    @NonNull
    public final SelectableRoundedImageView messageIcon;
    @NonNull
    public final TextView messageTime;
    @NonNull
    public final TextView messageTitle;
    /**
     * Stays null until setItem is called.
     */
    @Nullable
    protected MessageItem mItem;

    /**
     * The four views arrive already found in the inflated row; _localFieldCount tells the base
     * class how many observables the subclass tracks.
     */
    protected MessageRvListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView messageContent,
            SelectableRoundedImageView messageIcon, TextView messageTime, TextView messageTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageContent = messageContent;
        this.messageIcon = messageIcon;
        this.messageTime = messageTime;
        this.messageTitle = messageTitle;
    }

    public abstract void setItem(@Nullable MessageItem item);
}
