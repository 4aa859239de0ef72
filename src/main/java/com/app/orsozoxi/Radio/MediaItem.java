/*
 * Holds one stream's texts and path; only album can change after construction, through setAlbum,
 * so the shown line can be updated while title, artist and path stay fixed.
 */
package com.app.orsozoxi.Radio;

/**
 * One playable radio stream: what the now-playing line shows and where the stream is.
 */
public class MediaItem {
    private String title;
    private String artist;
    private String album;
    private String path;

    public MediaItem(String title, String artist, String album, String path) {
        this.title = title;
        this.artist = artist;
        this.album = album;
        this.path = path;
    }

    public String getTitle() {
        return title;
    }

    public String getArtist() {
        return artist;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getPath() {
        return path;
    }

    /**
     * Returns the title, so anything that prints the item as text shows its name.
     */
    @Override
    public String toString() {
        return title;
    }
}
