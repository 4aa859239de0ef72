package com.huawei.hms.audiokit.player.callback;

import com.huawei.hms.audiokit.player.manager.HwAudioManager;

/**
 * callback of getting hwaudio manager.
 */
public interface HwAudioConfigCallBack {
    /**
     * Success callback.
     *
     * @param hwAudioManager hwaudio manager
     */
    void onSuccess(HwAudioManager hwAudioManager);

    /**
     * error callback.
     *
     * @param errorCode of error
     */
    void onError(int errorCode);
}
