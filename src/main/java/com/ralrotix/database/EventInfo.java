package com.ralrotix.database;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A stored event: eventJson is the Gson of its EventRecord.
 */
@Entity(tableName = "event_info")
public class EventInfo {
    @PrimaryKey(autoGenerate = true)
    private long id;
    private String eventJson;
    private String extraFieldOne;
    private String extraFieldTwo;
    private int status;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getEventJson() {
        return eventJson;
    }

    public void setEventJson(String eventJson) {
        this.eventJson = eventJson;
    }

    public String getExtraFieldOne() {
        return extraFieldOne;
    }

    public void setExtraFieldOne(String extraFieldOne) {
        this.extraFieldOne = extraFieldOne;
    }

    public String getExtraFieldTwo() {
        return extraFieldTwo;
    }

    public void setExtraFieldTwo(String extraFieldTwo) {
        this.extraFieldTwo = extraFieldTwo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
