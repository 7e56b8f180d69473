package com.lrad.adlistener;

import com.lrad.adManager.LoadAdError;
import com.lrad.adSource.ILanRenAdProvider;
import com.lrad.adSource.ISplashProvider;
import java.util.List;

/** Stand-in for the LanRen (com.lrad) SDK (not served by any registry): members the app calls only. */
public interface ILanRenSplashAdListener {
    void onAdLoad(ILanRenAdProvider provider);

    void onAdClickSkip();

    void onAdClick();

    void onAdClose();

    void onAdExpose();

    void onAdError(LoadAdError error);

    void onAdLoadList(List<ISplashProvider> list);
}
