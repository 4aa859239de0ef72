// Stand-in for FFmpegMediaMetadataRetriever: its AAR loads native FFmpeg libraries that the JVM
// (Robolectric) can't load. It hands on to android.media.MediaMetadataRetriever, mapping the
// FFmpeg metadata key the app asks for ("duration", in milliseconds) to the platform's.
package wseemann.media;

import android.media.MediaMetadataRetriever;

import java.io.IOException;
import java.util.HashMap;

public class FFmpegMediaMetadataRetriever {

    private final MediaMetadataRetriever retriever = new MediaMetadataRetriever();

    public void setDataSource(String path) throws IllegalArgumentException {
        if (path.startsWith("http://") || path.startsWith("https://")) {
            retriever.setDataSource(path, new HashMap<>());
        } else {
            retriever.setDataSource(path);
        }
    }

    /** Returns null for a key that has no platform counterpart or no value. */
    public String extractMetadata(String key) {
        if ("duration".equals(key)) {
            return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        }
        return null;
    }

    public void release() {
        try {
            retriever.release();
        } catch (IOException e) {
            // Nothing is left to free.
        }
    }
}
