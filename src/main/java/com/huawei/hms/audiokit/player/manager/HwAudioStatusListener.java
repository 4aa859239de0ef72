package com.huawei.hms.audiokit.player.manager;

import com.huawei.hms.api.bean.HwAudioPlayItem;

import java.util.List;

/**
 * song status change callback.
 */
public interface HwAudioStatusListener {
    /**
     * buffer song progress callback.
     *
     * @param percent progress percent
     */
    void onBufferProgress(int percent);

    /**
     * callback when song play complete.
     *
     * @param hasNextSong has next song
     */
    void onPlayCompleted(boolean hasNextSong);

    /**
     * callback when play error.
     *
     * @param errorCode error code
     * @param hasNextSong hasNextSong
     */
    void onPlayError(int errorCode, boolean hasNextSong);

    /**
     * callback for song play progress.
     *
     * @param position current time of play
     * @param duration duration for song
     */
    void onPlayProgress(long position, long duration);

    /**
     * callback when play state change.
     *
     * @param isPlaying whether to play
     * @param isPlayed whether played
     */
    void onPlayStateChange(boolean isPlaying, boolean isPlayed);

    /**
     * callback when queue change.
     *
     * @param playlist song list
     */
    void onQueueChanged(List<HwAudioPlayItem> playlist);

    /**
     * notify song change.
     *
     * @param song HwAudioPlayItem
     */
    void onSongChange(HwAudioPlayItem song);
}
