package com.zenretra.device;

import com.zenretra.ad.model.AdSource;

/** One entry of the stored ad settings. */
public class AdConfigItem {
    public final AdConfig config;
    public final AdSource source;

    public AdConfigItem(AdConfig config) {
        this.config = config;
        this.source = new AdSource(config.platform);
    }
}
