/*
 * Plays one video inside a FrameLayout with a thumbnail, a play/pause button, a mute toggle, a
 * remaining-time label and a progress bar, and keeps playback state across detach and activity
 * pauses. setUpVideoData loads the thumbnail and installs the player listeners, then either starts
 * playback on Wi-Fi or marks the view paused. The video path itself is set only when a ScrollEvent
 * arrives through EventBus; the prepared listener then either restores a cached position or shows
 * the controls. Position, pause and mute state are stored in VideoManager under the video URL on
 * detach or activity state 0, and read back in restoreCache when the player prepares.
 */
package com.ralrotix.mall.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleObserver;

import com.bumptech.glide.Glide;
import com.socks.a.a_2;
import com.ralrotix.base.bean.VideoViewCacheBean;
import com.ralrotix.base.bus.event.ActivityLifeEvent;
import com.ralrotix.base.bus.event.ScrollEvent;
import com.ralrotix.base.utils.ContextUtil;
import com.ralrotix.base.utils.Machine;
import com.ralrotix.base.utils.ThreadUtils;
import com.ralrotix.base.utils.VideoManager;
import com.ralrotix.mall.R;
import com.ralrotix.mall.bean.VideoBean;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CustomVideoView extends FrameLayout implements LifecycleObserver {

    private VideoView videoView;
    private ProgressBar progressBar;
    private ImageView mediaHandleView;
    private TextView timeView;
    private TextView tipView;
    private boolean hasSettingData;
    private Runnable progressUpdater;
    private Handler handler;
    /**
     * Last position read from the player, in milliseconds; formatTime and saveCache read it.
     */
    private int currentPosition;
    private int duration;
    /**
     * True after a user pause, or when playback must not run automatically; it ends the
     * progressUpdater loop and stops activity state 1 and onResumeHandle from resuming.
     */
    private boolean paused;
    private boolean stateFlag;
    /**
     * Lets a tap on the button resume an existing session instead of calling play(); completion
     * clears it.
     */
    private boolean playStarted;
    /**
     * Captured in onPrepared, so it is null until the first prepare; updateVolume and
     * thumbHideTask check for that.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Starts as true, so playback begins silent until the sound button is tapped.
     */
    private boolean muted = true;
    private ImageView soundView;
    private VideoViewCacheBean cacheBean;
    private MediaPlayer.OnPreparedListener preparedListener;
    private MediaPlayer.OnSeekCompleteListener seekCompleteListener;
    private MediaPlayer.OnCompletionListener completionListener;
    private MediaPlayer.OnInfoListener infoListener;
    private ImageView thumbView;
    private ProgressBar loadingBar;
    private Runnable thumbHideTask;
    private VideoBean videoBean;
    /**
     * Set on completion and cleared on the next prepare; while set, state is not saved and
     * activity events are ignored.
     */
    private boolean playCompleted;
    private LinearLayout mediaHandleLayout;


    public CustomVideoView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public CustomVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CustomVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defSyle) {
        super(context, attrs, defSyle);
        initViews();
    }

    public boolean isHasSettingData() {
        return hasSettingData;
    }

    public void setHasSettingData(boolean hasSettingData, VideoBean videoBean) {
        this.videoBean = videoBean;
        this.hasSettingData = hasSettingData;
    }


    private void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.video_item_layout, this);
        videoView = view.findViewById(R.id.video_view);
        progressBar = view.findViewById(R.id.pb_progress);
        mediaHandleView = view.findViewById(R.id.iv_media_handle);
        timeView = view.findViewById(R.id.tv_time_last);
        tipView = view.findViewById(R.id.tv_tip);
        soundView = view.findViewById(R.id.iv_sound);
        thumbView = view.findViewById(R.id.iv_thumb);
        loadingBar = view.findViewById(R.id.pb_loading);
        mediaHandleLayout = view.findViewById(R.id.ll_media_handle);


        // Bound to the looper of the constructing thread, which is the UI thread for a view.
        handler = new Handler();
        // Reads the position, updates the bar and label, then reposts itself with no delay, so it
        // runs once per message-loop pass until paused becomes true; onPrepared, onResume and seek
        // completion start it after a 1000 ms delay.
        progressUpdater = new Runnable() {
            @Override
            public void run() {
                if (videoView == null || progressBar == null || handler == null) {
                    return;
                }
                currentPosition = videoView.getCurrentPosition();
                progressBar.setProgress(currentPosition);
                timeView.setText(formatTime());
                if (paused) {
                    return;
                }
                handler.post(progressUpdater);
            }
        };

        mediaHandleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView == null) {
                    return;
                }
                if (videoView.isPlaying()) {
                    mediaHandleView.setBackgroundResource(R.drawable.ic_play_media);
                    pause();
                } else {
                    mediaHandleView.setBackgroundResource(R.drawable.ic_pause_media);
                    mediaHandleView.setVisibility(GONE);
                    loadingBar.setVisibility(VISIBLE);
                    // If playback has started, it resumes from the current position. Otherwise
                    // play() starts it.
                    if (playStarted) {
                        onResume();
                        return;
                    }
                    play();
                }
            }
        });

        // Polls on the UI thread, reposting itself until the player reports a position above zero,
        // then hides the thumbnail so the first frame shows. An IllegalStateException from a
        // player in the wrong state is swallowed, and the poll keeps going.
        thumbHideTask = new Runnable() {
            @Override
            public void run() {
                try {
                    if (mediaPlayer != null && mediaPlayer.getCurrentPosition() > 0) {
                        thumbView.setVisibility(GONE);
                    }
                } catch (IllegalStateException ignored) {
                }
                if (thumbView.getVisibility() == GONE) {
                    ThreadUtils.removeFromUIThread(thumbHideTask);
                } else {
                    ThreadUtils.runInUIThread(thumbHideTask);
                }
            }
        };

        soundView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                muted = !muted;
                updateVolume();
            }
        });

        // A tap while playing with the button hidden shows the button for 2000 ms, then hides it
        // again unless playback was paused meanwhile; the local Handler shadows the field.
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                a_2.c("click");
                if (videoView != null) {
                    if (videoView.isPlaying() && mediaHandleView.getVisibility() == GONE) {
                        mediaHandleView.setVisibility(VISIBLE);
                        final Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                handler.removeCallbacks(this);
                                if (paused) {
                                    return;
                                }
                                mediaHandleView.setVisibility(GONE);
                            }
                        }, 2000);
                    }
                }
            }
        });
    }


    /**
     * bean must be non-null because it is dereferenced at once; the listeners are kept in fields
     * so restoreCache and onDetachedFromWindow can reach them.
     */
    public void setUpVideoData(VideoBean bean) {
        Log.i("video", "setUpVideoData");
        videoBean = bean;

        Glide.with(thumbView.getContext().getApplicationContext()).load(videoBean.getVideoThumbnailURL()).into(thumbView);

        preparedListener = new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Starts the thumbnail poll as soon as the player is ready.
                ThreadUtils.runInUIThread(thumbHideTask);
                playCompleted = false;
                mediaPlayer = mp;
                mediaPlayer.setOnInfoListener(infoListener);
                // When a cached position exists, restoreCache seeks and its seek listener does the
                // remaining setup, so the normal setup below is skipped.
                if (restoreCache()) {
                    return;
                }
                a_2.c("prepared");
                duration = mp.getDuration();
                progressBar.setMax(duration);
                progressBar.setVisibility(VISIBLE);
                timeView.setText(formatTime());
                mediaHandleLayout.setVisibility(VISIBLE);
                handler.postDelayed(progressUpdater, 1000);
                loadingBar.setVisibility(GONE);
                updateVolume();
            }
        };
        videoView.setOnPreparedListener(preparedListener);

        // Shows the play icon and the thumbnail, hides the progress UI and drops the cached state
        // for this URL, so the next prepare starts from the beginning.
        completionListener = new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mediaHandleView.setBackgroundResource(R.drawable.ic_play_media);
                if (mediaHandleView.getVisibility() == GONE) {
                    mediaHandleView.setVisibility(VISIBLE);
                }
                if (thumbView.getVisibility() == GONE) {
                    thumbView.setVisibility(VISIBLE);
                }
                if (mediaHandleLayout.getVisibility() == VISIBLE) {
                    mediaHandleLayout.setVisibility(GONE);
                }

                if (progressBar.getVisibility() == VISIBLE) {
                    progressBar.setVisibility(GONE);
                }
                playStarted = false;
                playCompleted = true;
                VideoManager videoManager = VideoManager.get();
                videoManager.removeVideoCache(videoBean.getUrl());
            }
        };
        videoView.setOnCompletionListener(completionListener);

        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                loadingBar.setVisibility(GONE);
                a_2.c("播放错误");
                // Returning false leaves the error unhandled here, so the player's default error
                // handling still applies.
                return false;
            }
        });

        // Attached to the MediaPlayer in onPrepared rather than to the VideoView, so it has to be
        // built here, before any path is set. It toggles the spinner around buffering and reports
        // every info event as handled.
        infoListener = new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                switch (what) {
                    case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                        loadingBar.setVisibility(VISIBLE);
                        break;
                    case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                        loadingBar.setVisibility(GONE);
                        break;
                    default:
                        break;
                }
                return true;
            }
        };

        // On Wi-Fi playback starts right away with the pause icon and the spinner; otherwise the
        // view is only marked paused.
        if (Machine.isWifiEnable(ContextUtil.get().getContext())) {
            mediaHandleView.setBackgroundResource(R.drawable.ic_pause_media);
            mediaHandleView.setVisibility(GONE);
            loadingBar.setVisibility(VISIBLE);
            play();
        } else {
            renderVideoData();
        }
    }

    /**
     * 未在播放时标记为暂停
     */
    public void renderVideoData() {
        // With paused set, the progress loop, the network tip and activity-resume handling stay
        // idle until the user taps play.
        if (!videoView.isPlaying() && videoView != null) {
            paused = true;
            playStarted = false;
        }
    }


    /**
     * 播放
     */
    public void play() {
        // Sets the flags and starts the player. The video path is set through onScrollChange.
        if (videoView.isPlaying()) {
            return;
        }
        paused = false;
        playStarted = true;
        videoView.start();
        videoView.requestFocus();
        // The tip appears only when Wi-Fi is off and playback is not paused.
        showNetworkTip();
    }

    /**
     * 暂停
     */
    public void pause() {
        // Setting paused also ends the progressUpdater loop on its next run.
        if (videoView != null) {
            videoView.pause();
            paused = true;
        }
    }

    /**
     * 恢复播放
     */
    public void onResume() {
        // Does nothing when already playing. Otherwise it restarts the player, hides the spinner
        // and restarts the progress loop after 1000 ms.
        if (videoView == null || videoView.isPlaying()) {
            return;
        }
        videoView.start();
        videoView.requestFocus();
        paused = false;
        if (loadingBar.getVisibility() == VISIBLE) {
            loadingBar.setVisibility(GONE);
        }
        handler.postDelayed(progressUpdater, 1000);
        showNetworkTip();
    }

    /**
     * 暂停播放
     */
    public void onPauseHandle() {
        // Acts only while playing. If paused was already true, it shows the play icon. Otherwise
        // paused becomes true only without Wi-Fi: on Wi-Fi the pause icon shows and onResumeHandle
        // can later resume; on mobile data the play icon shows and onResumeHandle does nothing.
        if (videoView != null) {
            if (videoView.isPlaying()) {
                videoView.pause();
                if (paused) {
                    mediaHandleView.setBackgroundResource(R.drawable.ic_play_media);
                    mediaHandleView.setVisibility(VISIBLE);
                    paused = true;
                } else {
                    paused = !Machine.isWifiEnable(getContext());
                    if (paused) {
                        mediaHandleView.setBackgroundResource(R.drawable.ic_play_media);
                        mediaHandleView.setVisibility(VISIBLE);
                    } else {
                        mediaHandleView.setBackgroundResource(R.drawable.ic_pause_media);
                        mediaHandleView.setVisibility(VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * 恢复暂停播放
     */
    public void onResumeHandle() {
        if (videoView == null || videoView.isPlaying()) {
            return;
        }
        // Resumes automatically only on Wi-Fi and only when onPauseHandle left paused false.
        if (Machine.isWifiEnable(getContext()) && !paused) {
            mediaHandleView.setVisibility(GONE);
            onResume();
        }
    }

    /**
     *  按是否静音设置音量
     */
    private void updateVolume() {
        // The icon always follows muted, but the volume is applied only once mediaPlayer is
        // captured, which is why onPrepared and seek completion call this again.
        if (!muted) {
            soundView.setBackgroundResource(R.drawable.ic_play_open_sound);
            if (mediaPlayer != null) {
                mediaPlayer.setVolume(1, 1);
            }
        } else {
            soundView.setBackgroundResource(R.drawable.ic_play_sound_mute);
            if (mediaPlayer != null) {
                mediaPlayer.setVolume(0, 0);
            }
        }
    }

    /**
     * 如果没有wifi 则提示播放
     */
    private void showNetworkTip() {
        if (Machine.isWifiEnable(ContextUtil.get().getContext()) || paused) {
            tipView.setVisibility(GONE);
        } else {
            tipView.setVisibility(VISIBLE);
            // The tip is hidden again after 2000 ms.
            ThreadUtils.runInUIThreadDelay(new Runnable() {
                @Override
                public void run() {
                    tipView.setVisibility(GONE);
                }
            }, 2000);
        }
    }


    private String getProxyUrl(String url) {
        // Routes the URL through the proxy cache server held by VideoManager; onScrollChange plays
        // this URL instead of the raw one.
        return VideoManager.get().getHttpProxyCacheServer().getProxyUrl(url);
    }


    /**
     * 保存当前播放器状态
     */
    private void saveCache() {
        // Skips saving when there is no URL, because the URL is the cache key.
        if (videoBean == null || videoBean.getUrl() == null || TextUtils.isEmpty(videoBean.getUrl())) {
            return;
        }
        cacheBean = new VideoViewCacheBean();
        cacheBean.setCurrentDuration(currentPosition);
        // Off Wi-Fi the saved state is always paused, so a restore on mobile data does not start
        // playing by itself.
        if (!Machine.isWifiEnable(getContext())) {
            cacheBean.setPause(true);
        } else {
            cacheBean.setPause(paused);
        }
        cacheBean.setMute(muted);
        VideoManager videoManager = VideoManager.get();
        // Also records this URL as VideoManager's current URL.
        videoManager.setUrl(videoBean.getUrl());
        videoManager.setVideoViewCacheMap(videoBean.getUrl(), cacheBean);
    }

    /**
     * 恢复播放状态
     */
    private boolean restoreCache() {
        // Returns false when there is no URL, no cached entry, or a cached position of 0 or -1;
        // onPrepared then runs its normal setup. Otherwise it returns true and the seek listener
        // finishes setup. Example: cached 15000 with pause false gives a seek to 15000, a start, a
        // hidden button and a remaining time of duration minus 15000.
        if (videoBean == null || videoBean.getUrl() == null || TextUtils.isEmpty(videoBean.getUrl())) {
            return false;
        }

        cacheBean = VideoManager.get().getVideoViewCacheMap(videoBean.getUrl());
        if (cacheBean == null) {
            return false;
        }
        int currentD = cacheBean.getCurrentDuration();
        if (currentD == 0 || currentD == -1) {
            return false;
        }
        paused = cacheBean.isPause();
        muted = cacheBean.isMute();
        // A positive position counts as started, so a later tap resumes rather than calling
        // play().
        playStarted = currentD > 0;
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(currentD);
            // After the seek, this listener replays the cached pause state, then does the same
            // setup onPrepared would have done.
            seekCompleteListener = new MediaPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete(MediaPlayer mp) {
                    a_2.c("seek prepared");
                    ThreadUtils.runInUIThread(thumbHideTask);
                    if (paused) {
                        pause();
                        mediaHandleView.setBackgroundResource(R.drawable.ic_play_media);
                        mediaHandleView.setVisibility(VISIBLE);
                    } else {
                        mediaPlayer.start();
                        mediaHandleView.setVisibility(GONE);
                        mediaHandleView.setBackgroundResource(R.drawable.ic_pause_media);
                    }
                    duration = mp.getDuration();
                    currentPosition = mp.getCurrentPosition();
                    progressBar.setMax(duration);
                    progressBar.setVisibility(VISIBLE);
                    timeView.setText(formatTime());
                    mediaHandleLayout.setVisibility(VISIBLE);
                    handler.postDelayed(progressUpdater, 1000);
                    loadingBar.setVisibility(GONE);
                    updateVolume();
                }
            };
            mediaPlayer.setOnSeekCompleteListener(seekCompleteListener);
        }
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering here lets activityLife and onScrollChange receive events only while the view
        // is attached.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        Log.i("video", "video onDetachedFromWindow: ");
        // A finished video is not saved; the completion listener has already removed its cache
        // entry.
        if (!playCompleted) {
            saveCache();
        }
        if (videoView != null) {
            // Stops playback and cancels the progress loop and the thumbnail poll, so no callbacks
            // reach a detached view.
            videoView.stopPlayback();
        }
        if (handler != null) {
            handler.removeCallbacks(progressUpdater);
        }
        if (preparedListener != null) {
            preparedListener = null;
        }
        if (seekCompleteListener != null) {
            seekCompleteListener = null;
        }
        if (completionListener != null) {
            completionListener = null;
        }
        if (infoListener != null) {
            infoListener = null;
        }
        ThreadUtils.removeFromUIThread(thumbHideTask);
        // Unregistering balances the register call in onAttachedToWindow.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void activityLife(ActivityLifeEvent activityLifeEvent) {
        // State 0 pauses and saves the position unless playback has completed. State 1 resumes
        // unless the user paused or playback has completed.
        switch (activityLifeEvent.getState()) {
            case 0:
                if (playCompleted) {
                    return;
                }
                if (videoView != null) {
                    videoView.pause();
                }
                saveCache();
                mediaHandleView.setBackgroundResource(R.drawable.ic_play_media);
                // The thumbnail is shown again, so the poll started on state 1 can hide it once
                // the player reports a position.
                thumbView.setVisibility(VISIBLE);
                mediaHandleView.setVisibility(VISIBLE);
                break;
            case 1:
                if (playCompleted) {
                    return;
                }
                // The poll restarts only when a player has been captured; without one the
                // thumbnail stays up.
                if (mediaPlayer != null) {
                    ThreadUtils.runInUIThread(thumbHideTask);
                }
                if (paused) {
                    break;
                }
                onResume();
                mediaHandleView.setBackgroundResource(R.drawable.ic_pause_media);
                mediaHandleView.setVisibility(GONE);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScrollChange(ScrollEvent scrollEvent) {
        // Every ScrollEvent sets the path again, which makes the VideoView prepare and leads to
        // onPrepared. videoBean must already be set through setUpVideoData or setHasSettingData.
        if (videoView == null) {
            return;
        }
        videoView.setVideoPath(getProxyUrl(videoBean.getUrl()));
    }

    private String formatTime() {
        // Remaining milliseconds shown as mm:ss. Example: duration 95000 and position 20000 leave
        // 75000, which shows as 01:15. A negative value shows 00:00, and minutes are not wrapped,
        // so 3700000 shows as 61:40.
        int lastTime = duration - currentPosition;
        if (lastTime < 0) {
            return "00" + ":" + "00";
        } else {
            return String.format(Locale.CHINA, "%02d:%02d", lastTime / 60000, lastTime / 1000 % 60);
        }
    }


}
