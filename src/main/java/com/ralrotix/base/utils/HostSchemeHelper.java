package com.ralrotix.base.utils;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Turns a launch value into an ARouter route: a bare path stays, a URI of any scheme
 * ("sdh://host/mall/detail?id=1") keeps its path and query ("/mall/detail?id=1").
 */
public class HostSchemeHelper {
    public static String handle(String launch) {
        if (TextUtils.isEmpty(launch) || !launch.contains("://")) {
            return launch == null ? "" : launch;
        }
        Uri uri = Uri.parse(launch);
        String path = uri.getEncodedPath() == null ? "" : uri.getEncodedPath();
        return uri.getEncodedQuery() == null ? path : path + "?" + uri.getEncodedQuery();
    }
}
