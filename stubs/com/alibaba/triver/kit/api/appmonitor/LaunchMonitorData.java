package com.alibaba.triver.kit.api.appmonitor;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the Triver mini-app SDK (not served by any registry): a launch's stage points (name to time, in order) and its error. */
public class LaunchMonitorData implements Parcelable {
    private final Map<String, String> data = new LinkedHashMap<>();
    private String errorCode;
    private String errorMessage;

    public LaunchMonitorData() {
    }

    public void addPoint(String name) {
        data.put(name, String.valueOf(System.currentTimeMillis()));
    }

    public void addPoint(String name, String value) {
        data.put(name, value);
    }

    public void setError(String code, String message) {
        errorCode = code;
        errorMessage = message;
    }

    public void merge(LaunchMonitorData other) {
        if (other != null) {
            data.putAll(other.data);
            if (other.errorCode != null) {
                setError(other.errorCode, other.errorMessage);
            }
        }
    }

    public boolean containsKey(String key) {
        return data.containsKey(key);
    }

    public String get(String key) {
        return data.get(key);
    }

    public Map<String, String> getData() {
        return data;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String findLastStage() {
        String last = null;
        for (String key : data.keySet()) {
            last = key;
        }
        return last;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeMap(data);
        dest.writeString(errorCode);
        dest.writeString(errorMessage);
    }

    public static final Creator<LaunchMonitorData> CREATOR = new Creator<LaunchMonitorData>() {
        @Override
        public LaunchMonitorData createFromParcel(Parcel in) {
            LaunchMonitorData d = new LaunchMonitorData();
            in.readMap(d.data, String.class.getClassLoader());
            d.errorCode = in.readString();
            d.errorMessage = in.readString();
            return d;
        }

        @Override
        public LaunchMonitorData[] newArray(int size) {
            return new LaunchMonitorData[size];
        }
    };
}
