/*
 * Carries player settings as a Parcelable with chained setters: a cache size, an audio-focus flag,
 * debug and release path strings, and a debug flag. The no-argument constructor leaves the int at
 * 0, the booleans false and the strings null. The Parcel constructor rebuilds an instance from the
 * layout that writeToParcel produces.
 */
package com.huawei.hms.api.config;

import android.os.Parcel;
import android.os.Parcelable;

public final class WiseAudioPlayerConfig implements Parcelable {
    public static final Creator<WiseAudioPlayerConfig> CREATOR = new Creator<WiseAudioPlayerConfig>() {
        public WiseAudioPlayerConfig createFromParcel(Parcel source) {
            return new WiseAudioPlayerConfig(source);
        }

        public WiseAudioPlayerConfig[] newArray(int size) {
            return new WiseAudioPlayerConfig[size];
        }
    };
    private boolean handleAudioFocus;
    private String debugPath;
    private String releasePath;
    private boolean isDebugMode;
    private int playCacheSize;

    public WiseAudioPlayerConfig() {}

    /**
     * Reads in writeToParcel's order: cache size, focus flag, the two path strings, then the debug
     * flag; booleans arrive as ints, and any nonzero value means true.
     */
    public WiseAudioPlayerConfig(Parcel source) {
        this.playCacheSize = source.readInt();
        this.handleAudioFocus = source.readInt() != 0;
        this.debugPath = source.readString();
        this.releasePath = source.readString();
        this.isDebugMode = source.readInt() != 0;
    }

    /**
     * Stored as given with no range check, so zero or negative values pass through unchanged.
     */
    public WiseAudioPlayerConfig setPlayCacheSize(int playCacheSize) {
        this.playCacheSize = playCacheSize;
        return this;
    }

    public WiseAudioPlayerConfig setHandleAudioFocus(boolean handleAudioFocus) {
        this.handleAudioFocus = handleAudioFocus;
        return this;
    }

    public WiseAudioPlayerConfig setDebugPath(String debugPath) {
        this.debugPath = debugPath;
        return this;
    }

    public WiseAudioPlayerConfig setReleasePath(String releasePath) {
        this.releasePath = releasePath;
        return this;
    }

    public WiseAudioPlayerConfig setDebugMode(boolean debug) {
        this.isDebugMode = debug;
        return this;
    }

    public int getPlayCacheSize() {
        return this.playCacheSize;
    }

    public boolean isHandleAudioFocus() {
        return this.handleAudioFocus;
    }

    public String getDebugPath() {
        return this.debugPath;
    }

    public String getReleasePath() {
        return this.releasePath;
    }

    public boolean isDebugMode() {
        return this.isDebugMode;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Booleans are written as 1 or 0 ints, not as the bytes NotificationConfig uses. Reordering
     * these writes without changing the constructor would swap values on the receiving side.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.playCacheSize);
        dest.writeInt(this.handleAudioFocus ? 1 : 0);
        dest.writeString(this.debugPath);
        dest.writeString(this.releasePath);
        dest.writeInt(this.isDebugMode ? 1 : 0);
    }
}
