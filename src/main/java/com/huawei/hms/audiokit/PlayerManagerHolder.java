/*
 * Lazily supplies one HwAudioPlayerManager, built with a null argument on the first get call.
 */
package com.huawei.hms.audiokit;

import com.huawei.hms.audiokit.player.manager.HwAudioPlayerManager;

public final class PlayerManagerHolder extends LazyHolder<HwAudioPlayerManager> {
    @Override
    public HwAudioPlayerManager create() {
        return new HwAudioPlayerManager(null);
    }
}
