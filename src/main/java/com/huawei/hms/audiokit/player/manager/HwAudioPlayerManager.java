/*
 * Gives the app playback control and playback-state queries backed by the remote audio service,
 * reached through an instance held by instanceHolder. The constructor resolves the remote player
 * manager once through RemoteModuleLoader and stores it in playerManager, and every method then
 * forwards to it. When that field is null or a remote call throws RemoteException, commands do
 * nothing beyond logging and queries return 0 or false. Command methods log their name, and some
 * also their arguments, before forwarding; the query methods log only on failure.
 */
package com.huawei.hms.audiokit.player.manager;

import android.os.RemoteException;
import android.util.Log;

import com.huawei.hms.api.IRemoteCreator;
import com.huawei.hms.api.bean.HwAudioPlayItem;
import com.huawei.hms.api.manager.WiseAudioManagerImpl;
import com.huawei.hms.api.manager.WiseAudioPlayerManager;
import com.huawei.hms.audiokit.LazyHolder;
import com.huawei.hms.audiokit.PlayerManagerHolder;
import com.huawei.hms.audiokit.RemoteModuleLoader;

import java.util.List;

/**
 * player manager of hwaudio.
 */
public final class HwAudioPlayerManager {
    private static final String TAG = "HwAudioPlayerManager";

    /**
     * Stays null if the remote creator or its manager was unavailable at construction, or if the
     * lookup threw; the constructor does not retry.
     */
    public WiseAudioPlayerManager playerManager;

    public HwAudioPlayerManager() {
        try {
            IRemoteCreator remoteCreator = RemoteModuleLoader.getRemoteCreator();
            if (remoteCreator != null) {
                WiseAudioManagerImpl managerImpl = remoteCreator.getManager();
                if (managerImpl != null) {
                    playerManager = managerImpl.getPlayerManager();
                }
            }
        } catch (RemoteException ex) {
            Log.e(TAG, "RemoteException");
        }
    }

    /**
     * construction used by the instance holder.
     *
     * @param holder the instance holder
     */
    public HwAudioPlayerManager(PlayerManagerHolder holder) {
        // Delegates so that instances built by the holder resolve playerManager the same way as
        // the no-arg constructor.
        this();
    }

    /**
     * singleton method.
     *
     * @return HwAudioPlayerManager
     */
    public static HwAudioPlayerManager getInstance() {
        // Returns whatever instanceHolder supplies; HwAudioManagerImpl.getPlayerManager also goes
        // through here.
        return instanceHolder.get();
    }

    public static final LazyHolder<HwAudioPlayerManager> instanceHolder = new PlayerManagerHolder();

    /**
     * get buffer percent.
     *
     * @return int
     */
    public int getBufferPercent() {
        try {
            if (playerManager != null) {
                return playerManager.getBufferPercent();
            }
        } catch (RemoteException ex) {
            Log.e(TAG, "RemoteException");
        }
        // 0 is also the result when the service is unavailable or the call fails, so it cannot be
        // told apart from a real zero buffer.
        return 0;
    }

    /**
     * get duration.
     *
     * @return long
     */
    public long getDuration() {
        try {
            if (playerManager != null) {
                return playerManager.getDuration();
            }
        } catch (RemoteException ex) {
            Log.e(TAG, "RemoteException");
        }
        // Same fallback as the other getters: 0L stands for both an unknown duration and a zero
        // duration.
        return 0L;
    }

    /**
     * get offsetTime.
     *
     * @return long
     */
    public long getOffsetTime() {
        try {
            if (playerManager != null) {
                return playerManager.getOffsetTime();
            }
        } catch (RemoteException ex) {
            Log.e(TAG, "RemoteException");
        }
        return 0;
    }

    /**
     * get play mode.
     *
     * @return play mode
     */
    public int getPlayMode() {
        try {
            if (playerManager != null) {
                return playerManager.getPlayMode();
            }
        } catch (RemoteException ex) {
            Log.e(TAG, "RemoteException");
        }
        // A failed read returns 0, which callers will see as if the remote mode were 0.
        return 0;
    }

    /**
     * song is buffering or not.
     *
     * @return true for buffering，false for non-buffering
     */
    public boolean isBuffering() {
        try {
            if (playerManager != null) {
                return playerManager.isBuffering();
            }
        } catch (RemoteException ex) {
            Log.e(TAG, "RemoteException");
        }
        return false;
    }

    /**
     * song is playing or not.
     *
     * @return true for playing，false for non-playing
     */
    public boolean isPlaying() {
        try {
            if (playerManager != null) {
                return playerManager.isPlaying();
            }
        } catch (RemoteException ex) {
            Log.e(TAG, "RemoteException");
        }
        // A false on failure means a caller polling isPlaying or isBuffering sees a stopped,
        // unbuffered player whenever the service is unreachable.
        return false;
    }

    /**
     * pause play.
     */
    public void pause() {
        Log.i(TAG, "pause");
        try {
            if (playerManager != null) {
                playerManager.pause();
            }
        } catch (RemoteException ex) {
            Log.e(TAG, "RemoteException");
        }
    }

    /**
     * start play.
     */
    public void play() {
        Log.i(TAG, "play");
        try {
            if (playerManager != null) {
                playerManager.play();
            }
        } catch (RemoteException ex) {
            Log.e(TAG, "RemoteException");
        }
    }

    /**
     * play song by position.
     *
     * @param position the index of playlist
     */
    public void play(int position) {
        // Forwards to playByPosition; the index is not range-checked here, so bounds handling is
        // left to the remote side.
        Log.i(TAG, "play, position: " + position);
        try {
            if (playerManager != null) {
                playerManager.playByPosition(position);
            }
        } catch (RemoteException ex) {
            Log.e(TAG, "RemoteException");
        }
    }

    /**
     * play by position and play time.
     *
     * @param position the index of playlist
     * @param offsetTime offset time of play
     */
    public void play(int position, int offsetTime) {
        Log.i(TAG, "play, position: " + position + ", offsetTime: " + offsetTime);
        try {
            if (playerManager != null) {
                // The three play overloads differ only in the remote method they reach: play()
                // sends no position, play(position) sends an index, and this one sends an index
                // plus an int offset.
                playerManager.playByPositionAndOffsetTime(position, offsetTime);
            }
        } catch (RemoteException ex) {
            Log.e(TAG, "RemoteException");
        }
    }

    /**
     * play songs.
     *
     * @param playlist play list
     * @param position start position of playlist
     * @param offsetTime start offset time of playlist position
     */
    public void playList(List<HwAudioPlayItem> playlist, int position, int offsetTime) {
        Log.i(TAG, "playList");
        try {
            if (playerManager != null) {
                // The list, start position and offset are passed straight through, including a
                // null or empty list.
                playerManager.playList(playlist, position, offsetTime);
            }
        } catch (RemoteException ex) {
            Log.e(TAG, "RemoteException");
        }
    }

    /**
     * play next song.
     */
    public void playNext() {
        Log.i(TAG, "playNext");
        try {
            if (playerManager != null) {
                playerManager.playNext();
            }
        } catch (RemoteException ex) {
            Log.e(TAG, "RemoteException");
        }
    }

    /**
     * play previous song.
     */
    public void playPre() {
        Log.i(TAG, "playPre");
        try {
            if (playerManager != null) {
                playerManager.playPre();
            }
        } catch (RemoteException ex) {
            Log.e(TAG, "RemoteException");
        }
    }

    /**
     * set play time.
     *
     * @param time of play
     */
    public void seekTo(int time) {
        Log.i(TAG, "seekTo, pos: " + time);
        try {
            if (playerManager != null) {
                // No range check against getDuration is made here; the int time is forwarded
                // unchanged.
                playerManager.seekTo(time);
            }
        } catch (RemoteException ex) {
            Log.e(TAG, "RemoteException");
        }
    }

    /**
     * set play mode.
     *
     * @param mode play mode
     */
    public void setPlayMode(int mode) {
        Log.i(TAG, "setPlayMode");
        try {
            if (playerManager != null) {
                playerManager.setPlayMode(mode);
            }
        } catch (RemoteException ex) {
            Log.e(TAG, "RemoteException");
        }
    }

    /**
     * set play volume.
     *
     * @param volume music volume
     */
    public void setVolume(int volume) {
        Log.i(TAG, "setVolume");
        try {
            if (playerManager != null) {
                // Converts the integer volume to a fraction by dividing by 100f, so 50 becomes
                // 0.5f and 100 becomes 1.0f; values outside 0 to 100 are not clamped, so 150
                // becomes 1.5f.
                playerManager.setVolume(volume / 100f);
            }
        } catch (RemoteException ex) {
            Log.e(TAG, "RemoteException");
        }
    }

    /**
     * stop play.
     */
    public void stop() {
        Log.i(TAG, "stop");
        try {
            if (playerManager != null) {
                // Like the other commands, a stop issued before the remote manager is available is
                // dropped with only the info log line above.
                playerManager.stop();
            }
        } catch (RemoteException ex) {
            Log.e(TAG, "RemoteException");
        }
    }
}
