// Stand-in for the dm.audiostreamer library (not served by the registries here): what the player
// reports to the screen that subscribed to it.
package dm.audiostreamer;

public interface CurrentSessionCallback {

    /** A PlaybackStateCompat.STATE_* value. */
    void updatePlaybackState(int state);

    void playSongComplete();

    /** The playing position in milliseconds. */
    void currentSeekBarPosition(int progress);

    void playCurrent(int indexP, MediaMetaData currentAudio);

    void playNext(int indexP, MediaMetaData currentAudio);

    void playPrevious(int indexP, MediaMetaData currentAudio);
}
