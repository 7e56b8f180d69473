package com.alibaba.triver.center;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.triver.center.storage.TriverDBProxy;

/** Stand-in for the Triver mini-app SDK (not served by any registry): the cached plugin infos; expired ones are deleted. */
public final class PluginInfoCenter {
    private PluginInfoCenter() {
    }

    public static void clearExpiredPlugins(long expireMillis) {
        TriverDBProxy db = RVProxy.get(TriverDBProxy.class);
        if (db != null && db.isReady()) {
            db.execSQL("DELETE FROM cached_plugin_info WHERE lastRequestTimeStamp < " + (System.currentTimeMillis() - expireMillis));
        }
    }
}
