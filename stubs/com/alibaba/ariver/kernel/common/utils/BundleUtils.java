package com.alibaba.ariver.kernel.common.utils;

import android.os.Bundle;
import android.os.Parcelable;

/** Stand-in for the Ariver mini-app kernel (not served by any registry): bundle helpers. */
public final class BundleUtils {
    private BundleUtils() {
    }

    public static Parcelable getParcelable(Bundle bundle, String key) {
        return bundle == null ? null : bundle.getParcelable(key);
    }
}
