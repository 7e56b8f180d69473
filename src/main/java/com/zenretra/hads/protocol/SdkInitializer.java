/*
 * Runs one-time SDK setup through a shared instance: init loads AdConstants configuration and, in
 * mode 2, starts HadsdLoadService with "e". Success is judged only afterwards, by the length of
 * AdConstants.appKey.
 */
package com.zenretra.hads.protocol;

import android.content.Context;

import com.zenretra.hads.download.HadsdLoadService;

public final class SdkInitializer {

    public static long loadStartTime;

    private static SdkInitializer instance = new SdkInitializer();

    public static SdkInitializer getInstance() {
        // Runs only if the eagerly built field is null.
        if (instance == null) {
            synchronized (SdkInitializer.class) {
                if (instance == null) {
                    instance = new SdkInitializer();
                }
            }
        }
        return instance;
    }

    public static long loadEndTime;

    private boolean initialized = false;

    @Override
    protected final void finalize() throws Throwable {
        super.finalize();
    }

    public final void init(Context context) {
        if (!this.initialized) {
            try {
                if (context == null) {
                    this.initialized = false;
                } else {
                    AdConstants.loadConfig(context);
                    if (AdConstants.getMode(context) == 2) {
                        HadsdLoadService.start(context, "e", null);
                    }
                }
            } catch (Throwable e) {
                // Errors are printed and swallowed; the finally block still sets the flag.
                e.printStackTrace();
            } finally {
                // 仅当 appKey 长度大于 12 时视为已初始化
                try {
                    if (AdConstants.appKey != null) {
                        // A 12-character key leaves init retryable on the next call, a
                        // 13-character key marks it done, and a null key leaves the flag
                        // unchanged.
                        if (AdConstants.appKey.length() > 12) {
                            this.initialized = true;
                        } else {
                            this.initialized = false;
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        }
    }
}
