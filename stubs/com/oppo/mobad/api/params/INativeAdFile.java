package com.oppo.mobad.api.params;

/** Stand-in for the Oppo Mobad SDK (not served by any registry): members the app calls only. */
public interface INativeAdFile {
    String getUrl();
}
