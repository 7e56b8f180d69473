package mobi.oneway.export.AdListener;

import mobi.oneway.export.enums.OnewaySdkError;

/** Stand-in for the Oneway (mobi.oneway.export) SDK (not served by any registry): members the app calls only. */
public interface OWSplashAdListener {
    void onAdShow();

    void onAdError(OnewaySdkError error, String message);

    void onAdFinish();

    void onAdClick();
}
