// Stand-in for Huawei HMS Audio Kit's remote interfaces (not served by the registries here):
// plain, the binder interface of the audio module's play queue.
package com.huawei.hms.api.manager;

import android.os.IInterface;
import android.os.RemoteException;

import com.huawei.hms.api.bean.HwAudioPlayItem;

import java.util.List;

public interface WiseAudioQueueManager extends IInterface {

    void addPlayItem(HwAudioPlayItem item, int position) throws RemoteException;

    void addPlayItemList(List<HwAudioPlayItem> playItemList, int startIndex) throws RemoteException;

    List<HwAudioPlayItem> getAllPlaylist() throws RemoteException;

    int getCurrentIndex() throws RemoteException;

    HwAudioPlayItem getCurrentPlayItem() throws RemoteException;

    boolean isQueueEmpty() throws RemoteException;

    void removeListByIndex(int index) throws RemoteException;

    void removeListByItem(HwAudioPlayItem item) throws RemoteException;

    void setPlaylist(List<HwAudioPlayItem> playlist) throws RemoteException;
}
