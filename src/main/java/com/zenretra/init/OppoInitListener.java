/*
 * Records the MobAdManager start-up result from initSdks in AdInitBase.oppoInited.
 */
package com.zenretra.init;

import com.oppo.mobad.api.listener.IInitListener;

final class OppoInitListener implements IInitListener {

    @Override
    public void onSuccess() {
        AdInitBase.oppoInited = true;
    }

    @Override
    public void onFailed(String msg) {
        AdInitBase.oppoInited = false;
    }
}
