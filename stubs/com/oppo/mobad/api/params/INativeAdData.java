package com.oppo.mobad.api.params;

import android.view.View;
import java.util.List;

/** Stand-in for the Oppo Mobad SDK (not served by any registry): members the app calls only. */
public interface INativeAdData {
    boolean isAdValid();

    List getImgFiles();

    String getTitle();

    String getDesc();

    void onAdShow(View view);
}
