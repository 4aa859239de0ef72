/*
 * Wraps an HwAudioStatusListener as a WiseAudioStatusListener binder, passing each remote status
 * callback unchanged to the wrapped listener.
 */
package com.huawei.hms.audiokit;

import android.os.IBinder;
import android.os.RemoteException;

import com.huawei.hms.api.bean.HwAudioPlayItem;
import com.huawei.hms.api.listener.WiseAudioStatusListener;
import com.huawei.hms.audiokit.player.manager.HwAudioStatusListener;

import java.util.List;

public class StatusListenerStub extends WiseAudioStatusListener.Stub {

    public HwAudioStatusListener listener;

    public StatusListenerStub(HwAudioStatusListener listener) {
        this.listener = listener;
    }

    /**
     * The stub itself is the binder that is handed to the remote side.
     */
    @Override
    public IBinder asBinder() {
        return this;
    }

    /**
     * Equality and hashing follow the wrapped listener, so a collection of stubs can be searched
     * with the listener itself. Here stub.equals(x) is listener.equals(x), and both share one hash
     * code. With a null listener, both methods fall back to identity.
     */
    @Override
    public boolean equals(Object o) {
        if (listener != null) {
            return listener.equals(o);
        }

        return super.equals(o);
    }

    @Override
    public int hashCode() {
        if (listener != null) {
            return listener.hashCode();
        }

        return super.hashCode();
    }

    /**
     * This runs on whichever thread delivers the binder call; the listener is not moved to another
     * thread.
     */
    @Override
    public void onBufferProgress(int percent) throws RemoteException {
        listener.onBufferProgress(percent);
    }

    @Override
    public void onPlayCompleted(boolean isNext) throws RemoteException {
        listener.onPlayCompleted(isNext);
    }

    @Override
    public void onPlayError(int errCode, boolean isNext) throws RemoteException {
        listener.onPlayError(errCode, isNext);
    }

    @Override
    public void onPlayProgress(long currentPosInMs, long totalDuration) throws RemoteException {
        listener.onPlayProgress(currentPosInMs, totalDuration);
    }

    @Override
    public void onPlayStateChange(boolean isLoading, boolean isPlaying) throws RemoteException {
        listener.onPlayStateChange(isLoading, isPlaying);
    }

    @Override
    public void onQueueChanged(List<HwAudioPlayItem> queue) throws RemoteException {
        listener.onQueueChanged(queue);
    }

    @Override
    public void onSongChange(HwAudioPlayItem playItem) throws RemoteException {
        listener.onSongChange(playItem);
    }
}
