package com.lrad.adSource;

import android.app.Activity;
import android.view.ViewGroup;

/** Stand-in for the LanRen (com.lrad) SDK (not served by any registry): members the app calls only. */
public interface IExpressProvider extends ILanRenAdProvider {
    void onBindView(Activity activity, ViewGroup container);
}
