/*
 * Lazily supplies one HwAudioConfigManager, built with a null argument on the first get call.
 */
package com.huawei.hms.audiokit;

import com.huawei.hms.audiokit.player.manager.HwAudioConfigManager;

public final class AudioConfigManagerHolder extends LazyHolder<HwAudioConfigManager> {
    @Override
    public HwAudioConfigManager create() {
        return new HwAudioConfigManager(null);
    }
}
