/*
 * Plays a full-screen video ad by reusing RewardVideoAdLoader with the "_fullvideo" config kind
 * and renaming its events for a FullVideoLoadListener. load and show pass straight through, so
 * show plays something only after a load has succeeded.
 */
package com.zenretra.ad.loader.fullvideo;

import android.app.Activity;
import android.content.Context;
import com.zenretra.ad.loader.reward.RewardVideoAdLoader;
import com.zenretra.ad.loader.reward.RewardVideoLoadListener;

/** The own SDK's full-screen video. */
public class FullVideoAdLoader {
    private final RewardVideoAdLoader video;

    /** A full-screen video is played like a reward video, from the slot's "<posId>_fullvideo" config. */
    public FullVideoAdLoader(Context context, String posId, final FullVideoLoadListener listener) {
        // The reward loader looks up posId plus this kind, so the config key becomes
        // "<posId>_fullvideo".
        video = new RewardVideoAdLoader(context, posId, "_fullvideo", new RewardVideoLoadListener() {
            @Override
            public void onLoad() {
                listener.onLoad();
            }

            @Override
            public void onError(String error) {
                listener.onError(error);
            }

            @Override
            public void onClose() {
                listener.onDismiss();
            }

            // Playback failures stay separate from load failures and arrive as onPlayError.
            @Override
            public void onVideoError(String error) {
                listener.onPlayError(error);
            }

            @Override
            public void onClick() {
                listener.onClick();
            }

            @Override
            public void onComplete() {
                listener.onPlayEnd();
            }

            // The full-screen listener has no reward event, so verification is dropped.
            @Override
            public void onRewardVerify() {
            }

            @Override
            public void onShow() {
                listener.onPlayStart();
            }
        });
    }

    public void load() {
        video.load();
    }

    public void show(Activity activity) {
        video.show(activity);
    }
}
