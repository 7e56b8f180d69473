package com.zenretra.ad.model;

/** The network an ad slot is served from. */
public class AdSource {
    public String platform;

    public AdSource(String platform) {
        this.platform = platform == null ? "" : platform;
    }
}
