package com.app.orsozoxi.Radio;

import android.os.Handler;

import java.util.ArrayList;

/**
 * State shared by the radio screens, Controls and SongService.
 */
public class PlayerConstants {
    /** The stream items of the chosen quality; SongService fills it when it is empty. */
    public static ArrayList<MediaItem> SONGS_LIST = new ArrayList<>();
    /** Index into SONGS_LIST of the item that plays. */
    public static int SONG_NUMBER = 0;
    public static boolean SONG_PAUSED = true;
    /** Set by SongService while it runs: any message (re)starts SONGS_LIST[SONG_NUMBER]. */
    public static Handler SONG_CHANGE_HANDLER;
    /** Set by SongService while it runs: msg.obj is "play" or "pause". */
    public static Handler PLAY_PAUSE_HANDLER;
    /** Set by the screen that shows the progress: msg.obj is Integer[]{position, duration, buffered percent}. */
    public static Handler PROGRESSBAR_HANDLER;
}
