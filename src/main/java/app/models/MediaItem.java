package app.models;

/**
 * One media file of a news item. viewType 2 is an image, any other value a video.
 */
public final class MediaItem {
    public String fileName;
    public int viewType;

    public MediaItem(String fileName, int viewType) {
        this.fileName = fileName;
        this.viewType = viewType;
    }
}
