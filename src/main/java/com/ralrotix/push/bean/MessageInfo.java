/*
 * A Room entity mapped to the message_info table, with each column read and written through its
 * getter and setter pair. The numeric id is the row key, while serverId carries the message's
 * identity from the server. The other fields hold the message's user, texts, time, flags, task and
 * icon as given.
 */
package com.ralrotix.push.bean;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/** A stored push message; serverId is unique, so a message is stored once. */
@Entity(tableName = "message_info", indices = {@Index(value = {"serverId"}, unique = true)})
public class MessageInfo {
    // A fixed userId value of "all"; nothing in this class checks for it.
    public static final String USERID_FOR_ALL = "all";

    // With autoGenerate, an id of 0 is treated as unset and Room assigns the next row id on
    // insert.
    @PrimaryKey(autoGenerate = true)
    private long id;
    // Covered by the unique index; how a duplicate insert is resolved depends on the insert's
    // conflict strategy, not on this class.
    private String serverId;
    private String userId;
    private String title;
    private String content;
    // Stored as a raw long; this class sets no unit or range.
    private long time;
    // These integer codes are stored exactly as given, with no range checks here.
    private int notifyType;
    private int passThrough;
    // Kept as an opaque string, without parsing.
    private String responseParams;
    private int clientStat;
    private int taskId;
    private String iconUrl;

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getNotifyType() {
        return notifyType;
    }

    public void setNotifyType(int notifyType) {
        this.notifyType = notifyType;
    }

    public int getPassThrough() {
        return passThrough;
    }

    public void setPassThrough(int passThrough) {
        this.passThrough = passThrough;
    }

    public String getResponseParams() {
        return responseParams;
    }

    public void setResponseParams(String responseParams) {
        this.responseParams = responseParams;
    }

    public int getClientStat() {
        return clientStat;
    }

    public void setClientStat(int clientStat) {
        this.clientStat = clientStat;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
