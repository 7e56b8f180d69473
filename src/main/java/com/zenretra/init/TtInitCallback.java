/*
 * Records the TTAdSdk start-up result from initSdks in AdInitBase.ttInited; the failure code and
 * message are ignored.
 */
package com.zenretra.init;

import com.bytedance.sdk.openadsdk.TTAdSdk;

final class TtInitCallback implements TTAdSdk.InitCallback {

    @Override
    public void success() {
        AdInitBase.ttInited = true;
    }

    @Override
    public void fail(int i, String s) {
        AdInitBase.ttInited = false;
    }
}
