package com.zenretra.hads.model;

import java.util.ArrayList;

/** One house ad: its HTML (templateType 12 is a fragment to wrap) or native data, and its tracking urls. */
public class AdContent {
    public String sourceName;
    public int templateType;
    public String content;
    public Object nativeAdData;
    public int statusCode;
    public String message;
    public ArrayList<String> trackingUrls = new ArrayList<>();
}
