/*
 * Builds custom permission names by appending fixed suffixes to AppBuildConfig.APPLICATION_ID, so
 * every name follows the application ID. For example, the JPush name is the ID followed by
 * ".permission.JPUSH_MESSAGE".
 */
package com.ralrotix.savemoney;

public final class PermissionNames {

    public static final class PushPermissions {
        public static final String C2D_MESSAGE_PERMISSION = AppBuildConfig.APPLICATION_ID + ".permission.C2D_MESSAGE";
        public static final String JPUSH_MESSAGE_PERMISSION = AppBuildConfig.APPLICATION_ID + ".permission.JPUSH_MESSAGE";
        public static final String KW_SDK_BROADCAST_PERMISSION = AppBuildConfig.APPLICATION_ID + ".permission.KW_SDK_BROADCAST";
        public static final String MIPUSH_RECEIVE_PERMISSION = AppBuildConfig.APPLICATION_ID + ".permission.MIPUSH_RECEIVE";
        public static final String TT_PANGOLIN_PERMISSION = AppBuildConfig.APPLICATION_ID + ".openadsdk.permission.TT_PANGOLIN";
    }
}
