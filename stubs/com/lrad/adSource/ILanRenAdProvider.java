package com.lrad.adSource;

/** Stand-in for the LanRen (com.lrad) SDK (not served by any registry): members the app calls only. */
public interface ILanRenAdProvider {
    void destroy();
}
