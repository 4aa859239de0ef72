/*
 * Lazily supplies one HwAudioQueueManager, built with a null argument on the first get call.
 */
package com.huawei.hms.audiokit;

import com.huawei.hms.audiokit.player.manager.HwAudioQueueManager;

public final class QueueManagerHolder extends LazyHolder<HwAudioQueueManager> {
    @Override
    public HwAudioQueueManager create() {
        return new HwAudioQueueManager(null);
    }
}
