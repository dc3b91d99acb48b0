package app.models;

/**
 * One news article, in two shapes. The app's own news (6 arguments) fills id, title, message,
 * lastUpdate (epoch milliseconds), imageName (a file under news_images/) and mediaId. The feed
 * articles (7 arguments) fill title, timestamp, url, content (the summary), contentFull, icon (an
 * image URL) and id.
 */
public final class NewsItem {
    public String id, title, message, lastUpdate, imageName, mediaId;
    public String timestamp, url, content, contentFull, icon;

    public NewsItem(String id, String title, String message, String lastUpdate, String imageName, String mediaId) {
        this.id = id;
        this.title = title;
        this.message = message;
        this.lastUpdate = lastUpdate;
        this.imageName = imageName;
        this.mediaId = mediaId;
    }

    public NewsItem(String title, String timestamp, String url, String content, String contentFull, String icon, String id) {
        this.title = title;
        this.timestamp = timestamp;
        this.url = url;
        this.content = content;
        this.contentFull = contentFull;
        this.icon = icon;
        this.id = id;
    }
}
