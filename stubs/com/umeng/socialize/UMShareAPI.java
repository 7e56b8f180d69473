package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/** Stand-in for the UMeng share SDK (not served by any registry): no share screen returns results, so results are ignored. */
public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
