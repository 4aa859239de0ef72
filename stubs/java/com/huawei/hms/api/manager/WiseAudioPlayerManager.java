// Stand-in for Huawei HMS Audio Kit's remote interfaces (not served by the registries here):
// plain, the binder interface of the audio module's player; no module serves it on this machine,
// so asInterface resolves only binders of this process.
package com.huawei.hms.api.manager;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.huawei.hms.api.bean.HwAudioPlayItem;

import java.util.List;

public interface WiseAudioPlayerManager extends IInterface {

    int getBufferPercent() throws RemoteException;

    long getDuration() throws RemoteException;

    long getOffsetTime() throws RemoteException;

    int getPlayMode() throws RemoteException;

    boolean isBuffering() throws RemoteException;

    boolean isPlaying() throws RemoteException;

    void pause() throws RemoteException;

    void play() throws RemoteException;

    void playByPosition(int position) throws RemoteException;

    void playByPositionAndOffsetTime(int position, int offsetTime) throws RemoteException;

    void playList(List<HwAudioPlayItem> playlist, int position, int offsetTime) throws RemoteException;

    void playNext() throws RemoteException;

    void playPre() throws RemoteException;

    void seekTo(int time) throws RemoteException;

    void setPlayMode(int mode) throws RemoteException;

    void setVolume(float volume) throws RemoteException;

    void stop() throws RemoteException;

    final class Stub {
        private static final String DESCRIPTOR = "com.huawei.hms.api.manager.WiseAudioPlayerManager";

        private Stub() {
        }

        public static WiseAudioPlayerManager asInterface(IBinder binder) {
            IInterface local = binder == null ? null : binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof WiseAudioPlayerManager ? (WiseAudioPlayerManager) local : null;
        }
    }
}
