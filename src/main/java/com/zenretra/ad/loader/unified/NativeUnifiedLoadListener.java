/*
 * Receives either the loaded native ad data or an error message.
 */
package com.zenretra.ad.loader.unified;

import com.zenretra.hads.bean.NativeAdData;

public interface NativeUnifiedLoadListener {
    void onLoad(NativeAdData ad);

    void onError(String error);
}
