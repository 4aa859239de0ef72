// Stand-in for Huawei HMS Audio Kit's remote interfaces (not served by the registries here):
// plain, the binder interface through which the audio module reports player events.
package com.huawei.hms.api.listener;

import android.os.Binder;
import android.os.IInterface;
import android.os.RemoteException;

import com.huawei.hms.api.bean.HwAudioPlayItem;

import java.util.List;

public interface WiseAudioStatusListener extends IInterface {

    void onBufferProgress(int percent) throws RemoteException;

    void onPlayCompleted(boolean isNext) throws RemoteException;

    void onPlayError(int errCode, boolean isNext) throws RemoteException;

    void onPlayProgress(long currentPosInMs, long totalDuration) throws RemoteException;

    void onPlayStateChange(boolean isLoading, boolean isPlaying) throws RemoteException;

    void onQueueChanged(List<HwAudioPlayItem> queue) throws RemoteException;

    void onSongChange(HwAudioPlayItem playItem) throws RemoteException;

    abstract class Stub extends Binder implements WiseAudioStatusListener {
        private static final String DESCRIPTOR = "com.huawei.hms.api.listener.WiseAudioStatusListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }
    }
}
