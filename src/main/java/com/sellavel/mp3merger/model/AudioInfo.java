/*
 * Holds one audio file's MediaStore fields as strings, along with a selection flag that starts out
 * false. Setters exist for every field, but only the path, file name and artist can be read back.
 */
package com.sellavel.mp3merger.model;

public class AudioInfo {
    String album;
    String artist;
    String duration;
    String fileName;
    String path;
    /**
     * The size and duration are kept as the raw cursor strings and are not parsed.
     */
    String size;
    String year;
    private boolean selected = false;

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFileName() {
        return this.fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getArtist() {
        return artist;
    }  public void setAlbum(String album) {
        this.album = album;
    }   public void setArtist(String artist) {
        this.artist = artist;
    }
    public void setSize(String size) {
        this.size = size;
    }    public void setDuration(String duration) {
        this.duration = duration;
    }    public void setYear(String year) {
        this.year = year;
    }
}
