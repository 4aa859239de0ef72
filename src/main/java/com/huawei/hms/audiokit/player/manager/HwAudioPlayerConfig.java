package com.huawei.hms.audiokit.player.manager;

import android.content.Context;

/**
 * player configuration.
 */
public final class HwAudioPlayerConfig {
    /**
     * These fields are public, so writing them directly skips the application-context conversion
     * done in setContext.
     */
    public Context context;

    public String debugPath;

    public boolean debugMode;

    public boolean handleAudioFocus;

    /**
     * Stored as an int, while HwAudioConfigManager.setPlayCacheSize takes a long. No range check
     * is applied.
     */
    public int playCacheSize;

    public String releasePath;

    /**
     * construction.
     *
     * @param context of the application
     */
    public HwAudioPlayerConfig(Context context) {
        // context must be non-null, because setContext dereferences it.
        this.setContext(context);
    }

    /**
     * get application context.
     *
     * @return context
     */
    public Context getContext() {
        return context;
    }

    /**
     * get debug path.
     *
     * @return String
     */
    public String getDebugPath() {
        return debugPath;
    }

    /**
     * get max size of play cache.
     *
     * @return play cache size
     */
    public int getPlayCacheSize() {
        return playCacheSize;
    }

    /**
     * get release path.
     *
     * @return String
     */
    public String getReleasePath() {
        return releasePath;
    }

    /**
     * get debug mode.
     *
     * @return boolean
     */
    public boolean isDebugMode() {
        return debugMode;
    }

    /**
     * get handle audio focus.
     *
     * @return boolean
     */
    public boolean isHandleAudioFocus() {
        return handleAudioFocus;
    }

    /**
     * set application context.
     *
     * @param context of the application
     * @return this
     */
    public HwAudioPlayerConfig setContext(Context context) {
        // A null context throws NullPointerException here. When there is no application context,
        // the given context is kept instead.
        Context applicationContext = context.getApplicationContext();
        // Keeping the application context means the config does not keep a shorter-lived context
        // reachable.
        this.context = applicationContext != null ? applicationContext : context;
        return this;
    }

    /**
     * set debug mode.
     *
     * @param debugMode true for debug，false for release
     * @return this
     */
    public HwAudioPlayerConfig setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
        return this;
    }

    /**
     * set debug path.
     *
     * @param debugPath log path
     * @return this
     */
    public HwAudioPlayerConfig setDebugPath(String debugPath) {
        this.debugPath = debugPath;
        return this;
    }

    /**
     * set handle audio focus.
     *
     * @param handleAudioFocus true for handle audio focus
     * @return this
     */
    public HwAudioPlayerConfig setHandleAudioFocus(boolean handleAudioFocus) {
        this.handleAudioFocus = handleAudioFocus;
        return this;
    }

    /**
     * set max size of play cache.
     *
     * @param playCacheSize play cache size
     * @return this
     */
    public HwAudioPlayerConfig setPlayCacheSize(int playCacheSize) {
        this.playCacheSize = playCacheSize;
        return this;
    }

    /**
     * set release path.
     *
     * @param releasePath log path
     * @return this
     */
    public HwAudioPlayerConfig setReleasePath(String releasePath) {
        this.releasePath = releasePath;
        return this;
    }
}
