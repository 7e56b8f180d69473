/*
 * Holds one message as a list row for MultiTypeAsyncAdapter: getType selects the
 * message_rv_list_item layout and getVariableId names the binding variable the row is bound to.
 * infoConverItem copies a MessageInfo into this shape, and the attached OnMessageListener receives
 * the row's clicks through the row's data binding.
 */
package com.ralrotix.push.bean;

import com.ralrotix.base.base.adapter.MultiTypeAsyncAdapter;
import com.ralrotix.push.BR;
import com.ralrotix.push.R;
import com.ralrotix.push.data.OnMessageListener;
import com.ralrotix.push.main.TimeFormatter;

public class MessageItem implements MultiTypeAsyncAdapter.IItem {

    private long mId;

    private String title;

    private String content;

    private String timeFormat;

    private String iconUrl;

    private String action;

    private String mServerId;

    /**
     * Read by the row's click and long-click handlers; when it is null, clicks are ignored and
     * long clicks are not consumed.
     */
    private OnMessageListener messageListener;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTimeFormat() {
        return timeFormat;
    }

    /**
     * Takes a raw timestamp but stores only the TimeFormatter string, so the row text keeps that
     * value until this is called again.
     */
    public void setTimeFormat(long time) {
        this.timeFormat = TimeFormatter.formatTime(time);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }


    public long getmId() {
        return mId;
    }

    public void setmId(long mId) {
        this.mId = mId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getServerId() {
        return mServerId;
    }

    public void setServerId(String mServerId) {
        this.mServerId = mServerId;
    }

    public OnMessageListener getMessageListener() {
        return messageListener;
    }

    public void setMessageListener(OnMessageListener messageListener) {
        this.messageListener = messageListener;
    }

    @Override
    public int getVariableId() {
        return BR.item;
    }

    @Override
    public int getType() {
        return R.layout.message_rv_list_item;
    }

    /**
     * Returns null for null input. responseParams is copied into action, and the time is formatted
     * once, at the moment of conversion.
     */
    public static MessageItem infoConverItem(MessageInfo messageInfo, OnMessageListener messageListener) {
        if (messageInfo == null) {
            return null;
        }
        MessageItem item = new MessageItem();
        item.setMessageListener(messageListener);
        item.setmId(messageInfo.getId());
        item.setTimeFormat(messageInfo.getTime());
        item.setTitle(messageInfo.getTitle());
        item.setContent(messageInfo.getContent());
        item.setAction(messageInfo.getResponseParams());
        item.setIconUrl(messageInfo.getIconUrl());
        item.setServerId(messageInfo.getServerId());
        return item;
    }
}
