package com.ralrotix.base.callback;

import android.content.Intent;

/**
 * A running picture pick: the host activity forwards its results to it.
 */
public interface BaseAvatar {
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
